/*
 * Adds no behaviour to CartComponent. The icon data stays in the inherited fields.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 图标（tag icons）
 */
public class IconsComponent extends CartComponent {

    public IconsComponent(JSONObject data) {
        super(data);
    }
}
