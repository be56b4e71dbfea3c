/*
 * Wraps one cross-shop promotion JSON from the footer and reads its title, next title, link, icon
 * and colour. Each getter returns null when its key is absent.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 底部的跨店优惠（footer fields "dynamicCrossShopPromotions"）
 */
public class PromotionComponent2 {
    private JSONObject promotionData;

    public PromotionComponent2(JSONObject data) {
        promotionData = data;
    }

    public String getTitle() {
        return promotionData.getString("title");
    }

    public String getNextTitle() {
        return promotionData.getString("nextTitle");
    }

    public String getUrl() {
        return promotionData.getString("url");
    }

    public String getIcon() {
        return promotionData.getString("icon");
    }

    public String getColor() {
        return promotionData.getString("color");
    }
}
