/*
 * Wraps the quantity JSON of an item and reads the count, its bounds, its step and whether it may
 * be edited.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品数量，读自商品的quantity组件
 */
public class ItemQuantity {
    private JSONObject quantityData;

    public ItemQuantity(JSONObject data) {
        quantityData = data;
    }

    /**
     * Each numeric getter returns 0 when its key is absent or null.
     */
    public long getQuantity() {
        return quantityData.getLongValue("quantity");
    }

    public long getMax() {
        return quantityData.getLongValue("max");
    }

    public int getMin() {
        return quantityData.getIntValue("min");
    }

    public int getMultiple() {
        return quantityData.getIntValue("multiple");
    }

    /**
     * A missing key reads as true: the count can be changed.
     */
    public boolean isEditable() {
        // A key that is present but null passes containsKey and then reads as false, so
        // {"editable": null} gives false.
        return !quantityData.containsKey("editable") || quantityData.getBooleanValue("editable");
    }
}
