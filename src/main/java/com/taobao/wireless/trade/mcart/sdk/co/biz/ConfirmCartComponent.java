/*
 * Adds no behaviour to CartComponent, so all of its data is read through the inherited fields.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 确认购物车（tag confirmCart）
 */
public class ConfirmCartComponent extends CartComponent {

    public ConfirmCartComponent(JSONObject data) {
        super(data);
    }
}
