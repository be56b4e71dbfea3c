package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;

/**
 * The "load more" row at the end of a page: tapping it queries the next page.
 */
public class CartLoadMoreComponent extends CartComponent {

    public CartLoadMoreComponent() {
        this.type = ComponentType.SYNTHETIC;
    }
}
