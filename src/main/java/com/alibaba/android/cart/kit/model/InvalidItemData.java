/*
 * Adds nothing to CartItemData; its type alone sets invalid rows apart.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 失效商品行（InvalidItemViewHolder展示），列表末尾的失效分组中使用。
 */
public class InvalidItemData extends CartItemData {

    public InvalidItemData(CartFrom cartFrom) {
        super(cartFrom);
    }
}
