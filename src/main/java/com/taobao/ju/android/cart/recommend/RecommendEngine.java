/*
 * Sends the cart recommendation request through RecommendBusiness and turns its callbacks into
 * RecommendResponseListener calls. requestRecommend stores the listener and creates the business
 * object on first use, with the application context. Every network outcome ends in either
 * onError(MtopResponse) or onSuccess(RecommendData). A successful reply is built into a
 * RecommendContent before the listener is told.
 */
package com.taobao.ju.android.cart.recommend;

import android.content.Context;

import com.taobao.ju.android.cart.recommend.business.RecommendBusiness;
import com.taobao.ju.android.cart.recommend.business.RecommendData;
import com.taobao.ju.android.cart.recommend.listener.RecommendResponseListener;
import com.taobao.ju.android.common.base.mtopWrapper.INetListener;
import com.taobao.ju.android.sdk.exception.GenericException;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendEngine implements INetListener {

    private RecommendBusiness mBusiness;

    private RecommendResponseListener recommendResponseListener;

    public static final String CART_RECOMMEND_APP = "wlCartRec";

    private Context mContext;

    public RecommendEngine(Context context) {
        this.mContext = context;
    }

    public void requestRecommend(RecommendResponseListener listener) {
        // Each call replaces the listener, so only the most recent caller receives callbacks.
        this.recommendResponseListener = listener;
        int count = 3300;
        if (mBusiness == null) {
            // Created once and reused for every later request.
            mBusiness = new RecommendBusiness(mContext.getApplicationContext(), null);
        }
        try {
            // The body is {"count":"8"}. If the JSON cannot be built, the request is not sent and
            // the listener is never called.
            JSONObject params = new JSONObject();
            String countStr = "8";
            params.put("count", countStr);
            mBusiness.requestRecommend(CART_RECOMMEND_APP, params.toString(), this, count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIBefore(int requestCode, Object pojo) throws GenericException {

    }

    @Override
    public void onException(int requestCode, Object pojo, GenericException e) {
        // Exceptions are reported as an error with a null response.
        onError(null);
    }

    @Override
    public void onUITaskEnd(int requestCode, Object pojo) throws GenericException {

    }

    @Override
    public void onSuccess(int requestCode, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object pojo) throws GenericException {
        // A reply with no data or a null model list is reported to the listener as an error.
        if (baseOutDo.getData() != null
                && ((RecommendData) baseOutDo.getData()).model != null) {
            onSuccess((RecommendData) baseOutDo.getData());
        } else {
            onError(mtopResponse);
        }
    }

    @Override
    public void onError(int requestCode, MtopResponse mtopResponse, Object pojo) throws GenericException {
        onError(mtopResponse);
    }

    public void onError(MtopResponse response) {
        // A null listener means the outcome is silently dropped.
        if (recommendResponseListener != null) {
            recommendResponseListener.onError(response);
        }
    }

    public void onSuccess(RecommendData recommendData) {
        if (recommendResponseListener != null) {
            if (recommendData == null) {
                recommendResponseListener.onError((MtopResponse) null);
            } else {
                RecommendContent content = new RecommendContent(mContext);
                //在内部，对model做了处理
                content.build(recommendData);
                recommendResponseListener.onSuccess(content);
            }
        }
    }
}
