/*
 * Request object for taking a shop coupon. It carries the seller id, activity id, sid and apply
 * channel as public fields with matching getters and setters. Constants beside them name the
 * remote API and its version, and mark the call as needing a session and an ecode.
 */
package com.alibaba.android.cart.kit.extra.promotion.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetShopCouponResquest implements IMTOPDataObject {

    private static final String API_NAME = "mtop.shop.getshopcoupon";
    private static final String VERSION = "1.0";
    private static final boolean NEED_SESSION = true;
    private static final boolean NEED_ECODE = true;

    public String sellerId;
    public String activityId;
    public String sid;
    /**
     * This is a primitive int, so it reads 0 until setApplyChannel is called, while the String
     * fields stay null until they are set.
     */
    public int applyChannel;


    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getApplyChannel() {
        return applyChannel;
    }

    public void setApplyChannel(int applyChannel) {
        this.applyChannel = applyChannel;
    }
}
