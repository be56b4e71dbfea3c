/*
 * Item-group component that adds nothing to GoodsComponent and only passes its JSON on to it.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品分组（tag itemGroup）
 */
public class ItemGroupComponent extends GoodsComponent {

    public ItemGroupComponent(JSONObject data) {
        super(data);
    }
}
