/*
 * Builds and sends the promotion network calls: a query for a seller's promotions and a take
 * request for a single promotion. Each call registers the caller's listener with retries turned
 * off. It also tags the request with REQ_QUERY_PROMOTION or REQ_TAKE_PROMOTION, so one listener
 * can tell the replies apart.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import com.alibaba.android.cart.kit.extra.promotion.request.GetShopBonusRequest;
import com.alibaba.android.cart.kit.extra.promotion.request.GetShopCouponResquest;
import com.alibaba.android.cart.kit.extra.promotion.request.QueryPromotionRequest;
import com.alibaba.android.cart.kit.extra.promotion.response.GetShopBonusResponse;
import com.alibaba.android.cart.kit.extra.promotion.response.GetShopCouponResponse;
import com.alibaba.android.cart.kit.extra.promotion.response.QueryPromotionResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

public class PromotionRequests {
    /**
     * These are the requestType values passed back to the listener callbacks.
     */
    public static final int REQ_QUERY_PROMOTION = 0;
    public static final int REQ_TAKE_PROMOTION = 1;

    /**
     * Only TYPE_BONES is checked; every other type, TYPE_RED_PACKET included, is sent as a coupon
     * request.
     */
    public static final String TYPE_BONES = "1";
    public static final String TYPE_RED_PACKET = "2";

    public static void queryPromotion(String sid, String sellerId, IRemoteBaseListener listener) {
        QueryPromotionRequest request = new QueryPromotionRequest();
        request.setSid(sid);
        request.setSellerId(sellerId);
        // The seller id is set as the request context, so the listener gets it back and can
        // discard replies for a different seller.
        RemoteBusiness.build(request).registeListener((IRemoteListener) listener).retryTime(0).reqContext(sellerId)
            .startRequest(REQ_QUERY_PROMOTION, QueryPromotionResponse.class);
    }

    public static void takePromotion(String sid, String activityId, String sellerId, String type,
                                     IRemoteBaseListener listener) {
        // Calling equals on the constant makes this null-safe: a null type falls through to the
        // coupon branch.
        if (TYPE_BONES.equals(type)) {
            GetShopBonusRequest request = new GetShopBonusRequest();
            request.setActivityId(activityId);
            request.setSellerId(sellerId);
            request.setSid(sid);
            // Take requests carry no request context; the float layer matches the reply through
            // selectedPromotion instead.
            RemoteBusiness.build(request).registeListener((IRemoteListener) listener).retryTime(0)
                .startRequest(REQ_TAKE_PROMOTION, GetShopBonusResponse.class);
        } else {
            GetShopCouponResquest request = new GetShopCouponResquest();
            request.setActivityId(activityId);
            request.setSellerId(sellerId);
            request.setSid(sid);
            request.setApplyChannel(103);
            RemoteBusiness.build(request).registeListener((IRemoteListener) listener).retryTime(0)
                .startRequest(REQ_TAKE_PROMOTION, GetShopCouponResponse.class);
        }

    }
}
