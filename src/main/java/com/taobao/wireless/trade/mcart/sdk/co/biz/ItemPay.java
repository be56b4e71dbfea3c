/*
 * Wraps an item's itemPay JSON and reads the current and original unit prices, their titles and
 * the currency symbol.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品单价，读自商品的itemPay组件（分）
 */
public class ItemPay {
    private JSONObject payData;

    public ItemPay(JSONObject data) {
        payData = data;
    }

    /**
     * getLongValue gives 0 when the key is absent or null, so a missing price reads as 0.
     */
    public long getNow() {
        return payData.getLongValue("now");
    }

    public String getNowTitle() {
        return payData.getString("nowTitle");
    }

    public long getOrigin() {
        return payData.getLongValue("origin");
    }

    public String getOriginTitle() {
        return payData.getString("originTitle");
    }

    public String getCurrencySymbol() {
        return payData.getString("currencySymbol");
    }
}
