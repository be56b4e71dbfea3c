/*
 * Footer total component built on RealPayComponent. It reads currency and discount texts from the
 * inherited fields JSON and writes the post title and total discount title back into that same
 * object, so every later reader of fields sees the new values.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 底部合计（footer child realPay）
 */
public class PayComponent extends RealPayComponent {

    public PayComponent(JSONObject data) {
        super(data);
    }

    public void setPostTitle(String postTitle) {
        fields.put("postTitle", postTitle);
    }

    public String getCurrencySymbol() {
        return fields.getString("currencySymbol");
    }

    /**
     * false when the key is absent.
     */
    public boolean isMultipleCurrencySymbol() {
        return fields.getBooleanValue("multipleCurrencySymbol");
    }

    public String getTotalDiscountTitle() {
        return fields.getString("totalDiscountTitle");
    }

    /**
     * Overwrites whatever value the server sent.
     */
    public void setTotalDiscountTitle(String totalDiscountTitle) {
        fields.put("totalDiscountTitle", totalDiscountTitle);
    }

    public String getDiscountTips() {
        return fields.getString("discountTips");
    }

    public String getTsmTotalDiscount() {
        return fields.getString("tsmTotalDiscount");
    }
}
