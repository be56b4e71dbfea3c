/*
 * Builds a RecommendRequest and passes it to the base class's startRequest with the caller's
 * request code and listener, naming RecommendResponse as the class for the reply.
 */
package com.taobao.ju.android.cart.recommend.business;

import android.content.Context;

import com.taobao.ju.android.common.base.business.BaseBusiness;
import com.taobao.ju.android.common.base.business.IBusinessListener;
import com.taobao.ju.android.common.base.mtopWrapper.INetListener;

public class RecommendBusiness extends BaseBusiness {
    public static final int REQUEST_CART_RECOMMEND_ITEMS = 3300;

    public RecommendBusiness(Context context, IBusinessListener listener) {
        super(context, listener);
    }

    public void requestRecommend(String app, String param, INetListener listener, int requestCode) {
        RecommendRequest request = new RecommendRequest();
        // A null app or param keeps the request's default value, so callers may pass null to use
        // it.
        if (app != null) {
            request.app = app;
        }
        if (param != null) {
            request.param = param;
        }
        startRequest(requestCode, request, listener, RecommendResponse.class);
    }
}
