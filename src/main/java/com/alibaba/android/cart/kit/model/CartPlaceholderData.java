/*
 * Holds a has-invalid flag and a count of invalid items. Both start as false and zero and are
 * changed only through their setters.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 失效分组的头部“清空失效宝贝”（ClearInvalidHolder展示），num为失效商品数。
 */
public class CartPlaceholderData extends CartComponent {

    private boolean hasInvalid = false;
    /**
     * Zero until setNum is called.
     */
    private int num = 0;

    public CartPlaceholderData(CartFrom cartFrom) {
        super(cartFrom);
    }

    public void setHasInvalid(boolean hasInvalid) {
        this.hasInvalid = hasInvalid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
