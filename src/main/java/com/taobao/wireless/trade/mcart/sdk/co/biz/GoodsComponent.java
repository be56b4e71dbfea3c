/*
 * Reads a goods group's relation flag, title, colour and promotion from its fields, and wraps
 * those fields for submission.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 一组商品（订单、搭配商品组）：the parent of the items of the group.
 */
public class GoodsComponent extends CartComponent {

    public GoodsComponent(JSONObject data) {
        super(data);
    }

    /**
     * 搭配商品：its items are checked and deleted together
     */
    public boolean getIsRelationItem() {
        // A missing flag reads as false, so the group's items are treated separately.
        return fields.getBooleanValue("isRelationItem");
    }

    public String getTitle() {
        return fields.getString("title");
    }

    public String getBackgroundColor() {
        return fields.getString("backgroundColor");
    }

    public GroupPromotion getGroupPromotion() {
        // Returns null when the key is absent.
        // CartRefreshHelper.degradeGroupPromotionAndShopPromotion removes this key, after which
        // this returns null.
        JSONObject promotion = fields.getJSONObject("groupPromotion");
        return promotion == null ? null : new GroupPromotion(promotion);
    }

    /**
     * 提交给服务端的组数据 {"fields": {...}}
     */
    public JSONObject convertToSubmitData() {
        JSONObject submit = new JSONObject();
        // The fields object itself is placed, not a copy, so later changes to the group show in
        // the submit data.
        submit.put("fields", fields);
        return submit;
    }
}
