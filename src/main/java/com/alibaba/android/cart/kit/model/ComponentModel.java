/*
 * Holds only a URL for the empty-cart row's button, null until setUrl is called.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 空购物车行（EmptyHolder展示），url为“去逛逛”按钮的跳转地址。
 */
public class ComponentModel extends CartComponent {

    /**
     * Stored as given, without any checks.
     */
    private String url;

    public ComponentModel(CartFrom cartFrom) {
        super(cartFrom);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
