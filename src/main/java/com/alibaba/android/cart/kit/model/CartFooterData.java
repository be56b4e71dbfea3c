/*
 * Adds no fields; the row is known by its type alone, built with the cart's source.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 列表末尾的页尾行，组装时总放在最后。
 */
public class CartFooterData extends CartComponent {

    public CartFooterData(CartFrom cartFrom) {
        super(cartFrom);
    }
}
