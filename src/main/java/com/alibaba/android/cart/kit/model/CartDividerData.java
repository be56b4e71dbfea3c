/*
 * Carries no data of its own; only its type marks the row as a divider.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 店铺分组之间的分割线（BundleLineHolder展示）。
 */
public class CartDividerData extends CartComponent {

    public CartDividerData(CartFrom cartFrom) {
        super(cartFrom);
    }
}
