/*
 * Header row component that reads its title and left icon from fields; either getter returns null
 * when its key is absent.
 */
package com.taobao.wireless.trade.mcart.sdk.co.header;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 头部标签栏：shown as the first row of the list
 */
public class HeaderComponent extends CartComponent {

    public HeaderComponent(JSONObject data) {
        super(data);
    }

    public String getTitle() {
        return fields.getString("title");
    }

    public String getLeftIcon() {
        return fields.getString("leftIcon");
    }
}
