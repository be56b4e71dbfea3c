/*
 * Gives typed access to the footer's child components, which are found by tag and cast. It also
 * turns the dynamicCrossShopPromotions array into PromotionComponent2 wrappers, and
 * cleanDynamicCrossShopPromotions drops that array from the fields.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部结算栏（tag footer）: its values are in its children checkAll, realPay, realQuantity, submit.
 */
public class FooterComponent extends CartComponent {

    public FooterComponent(JSONObject data) {
        super(data);
    }

    public CheckAllComponent getCheckAll() {
        // The cast assumes the child with this tag is a CheckAllComponent. The result can be null,
        // so callers check it first, as CartRefreshHelper does.
        return (CheckAllComponent) findChild(ComponentTag.CHECK_ALL);
    }

    public PayComponent getPay() {
        return (PayComponent) findChild(ComponentTag.REAL_PAY);
    }

    public RealQuantityComponent getQuantity() {
        return (RealQuantityComponent) findChild(ComponentTag.REAL_QUANTITY);
    }

    public List<PromotionComponent2> getDynamicCrossShopPromotions() {
        JSONArray list = fields.getJSONArray("dynamicCrossShopPromotions");
        // Returns null when the key is absent, but an empty list when the array holds no JSON
        // objects. Entries that are not objects are skipped.
        if (list == null) {
            return null;
        }
        List<PromotionComponent2> result = new ArrayList<PromotionComponent2>();
        for (Object promotion : list) {
            if (promotion instanceof JSONObject) {
                result.add(new PromotionComponent2((JSONObject) promotion));
            }
        }
        return result;
    }

    public void cleanDynamicCrossShopPromotions() {
        // After this, getDynamicCrossShopPromotions returns null until the key is set again.
        fields.remove("dynamicCrossShopPromotions");
    }
}
