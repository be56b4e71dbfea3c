/*
 * Backs the header row for a group of invalid items, holding its title, item count and an invalid
 * flag. CartViewBuilder creates one from an invalid SDK bundle component and decides whether to
 * show it.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;

/**
 * 失效商品分组的标题Component
 *
 */

public class InvalidGroupComponent extends CartComponent {
    private String title;
    private boolean hasInvalid = false;
    /**
     * Filled from the SDK bundle's invalid count; this class does not check it against the real
     * number of invalid cells.
     */
    private int num = 0;

    public InvalidGroupComponent() {
        this.type = ComponentType.SYNTHETIC;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getHasInvalid() {
        return hasInvalid;
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    public void setHasInvalid(Boolean hasInvalid) {
        this.hasInvalid = hasInvalid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
