/*
 * Wraps a group promotion JSON object and reads its titles, picture and link by key. Each getter
 * returns null for an absent key.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品组的优惠（group fields "groupPromotion"）
 */
public class GroupPromotion {
    /**
     * Not null-checked here; GoodsComponent.getGroupPromotion only builds one from a non-null
     * object.
     */
    private JSONObject promotionData;

    public GroupPromotion(JSONObject data) {
        promotionData = data;
    }

    public String getTitle() {
        return promotionData.getString("title");
    }

    public String getSubTitle() {
        return promotionData.getString("subTitle");
    }

    public String getNextTitle() {
        return promotionData.getString("nextTitle");
    }

    public String getPic() {
        return promotionData.getString("pic");
    }

    public String getUrl() {
        return promotionData.getString("url");
    }
}
