/*
 * Sends shop promotion calls through RemoteBusiness from static helpers that keep no state.
 * queryPromotion fetches a seller's promotions, and takePromotion claims one, choosing a bonus or
 * a coupon request by type. Each call builds a request, registers the caller's listener, sets zero
 * retries and starts the request. Results reach the caller only through that listener, since the
 * methods return nothing.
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

/**
 * 购物车营销Business
 */
public class CartPromotionBusiness {

    public final static String TYPE_BONES = "1";
    public final static String TYPE_RED_PACKET = "2";
    /**
     * These request codes go to startRequest so a shared listener can tell a query reply (0) from
     * a claim reply (1).
     */
    public static final int REQ_QUERY_PROMOTION = 0;
    public static final int REQ_TAKE_PROMOTION = 1;

    /**
     * 获取店铺营销信息
     */
    public static void queryPromotion(String sid, String sellerId, IRemoteBaseListener listener) {
        QueryPromotionRequest request = new QueryPromotionRequest();
        request.sid = sid;
        request.sellerId = sellerId;
        // sellerId is passed as the request context, which the claim calls do not set. The
        // listener must also implement IRemoteListener, or the cast throws ClassCastException.
        RemoteBusiness.build(request).registeListener((IRemoteListener) listener).retryTime(0).reqContext((sellerId)).startRequest(REQ_QUERY_PROMOTION, QueryPromotionResponse.class);
    }

    /**
     * 领取营销活动
     * @param type
     *         bones and red use different api request
     */
    public static void takePromotion(String sid, String activityId, String sellerId, String type, IRemoteBaseListener listener) {
        // Only "1" selects the bonus API; "2", null or any other value falls through to the coupon
        // request.
        if (TYPE_BONES.equals(type)) {
            GetShopBonusRequest bonesRequest = new GetShopBonusRequest();
            bonesRequest.activityId = activityId;
            bonesRequest.sellerId = sellerId;
            bonesRequest.sid = sid;

            RemoteBusiness.build(bonesRequest).registeListener((IRemoteListener) listener).retryTime(0)
                    .startRequest(REQ_TAKE_PROMOTION, GetShopBonusResponse.class);
        } else {
            GetShopCouponResquest couponRequest = new GetShopCouponResquest();
            couponRequest.activityId = activityId;
            couponRequest.sellerId = sellerId;
            couponRequest.sid = sid;
            couponRequest.applyChannel = 103;
            // Both branches use REQ_TAKE_PROMOTION, so the response class, not the code, tells a
            // bonus reply from a coupon reply.
            RemoteBusiness.build(couponRequest).registeListener((IRemoteListener) listener).retryTime(0)
                    .startRequest(REQ_TAKE_PROMOTION, GetShopCouponResponse.class);
        }
    }

}
