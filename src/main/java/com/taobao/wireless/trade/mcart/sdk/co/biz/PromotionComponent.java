/*
 * Shop promotion component that reads its promotion type and its title list from the inherited
 * fields JSON.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺优惠（tag promotion）
 */
public class PromotionComponent extends CartComponent {

    public PromotionComponent(JSONObject data) {
        super(data);
    }

    /**
     * "bundle": the promotion of a shop's bundle
     */
    public String getPromotionType() {
        return fields.getString("promotionType");
    }

    /**
     * Builds a new list on each call and copies only the string entries of the titles array. An
     * absent array gives an empty list, and ["a", 1, "b"] gives ["a", "b"], so changes to the
     * result never reach fields.
     */
    public List<String> getTitles() {
        List<String> result = new ArrayList<String>();
        JSONArray list = fields.getJSONArray("titles");
        if (list != null) {
            for (Object title : list) {
                if (title instanceof String) {
                    result.add((String) title);
                }
            }
        }
        return result;
    }
}
