package com.alibaba.android.cart.kit.extra.promotion.model;

/**
 * Payload of GetShopCouponResponse (and of GetShopBonusResponse): the message shown after taking a
 * promotion.
 */
public class GetShopCouponData {

    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
