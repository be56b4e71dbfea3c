/*
 * Wraps the itemExtra JSON of an item and reads its priorityBuy flag, which reads as false when
 * the key is absent.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品扩展信息（item fields "itemExtra"）
 */
public class ItemExtra {
    private JSONObject extraData;

    public ItemExtra(JSONObject data) {
        extraData = data;
    }

    /**
     * 优先购商品
     */
    public boolean isPriorityBuy() {
        return extraData.getBooleanValue("priorityBuy");
    }
}
