/*
 * Adds no behaviour to CartComponent. Everything it carries stays in the inherited fields.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 凑单（tag coudan），读作店铺的 CoudanInfo
 */
public class CoudanComponent extends CartComponent {

    public CoudanComponent(JSONObject data) {
        super(data);
    }
}
