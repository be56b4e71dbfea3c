package com.taobao.cart.protocol.component;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * The head row of the list cart; it may carry a banner (fields url, pic, text).
 */
public class CartHeadComponent extends CartComponent {
    private CartComponent mBannerComponent;

    public CartHeadComponent(CartFrom cartFrom, CartComponent bannerComponent) {
        super(cartFrom);
        mBannerComponent = bannerComponent;
    }

    public CartComponent getBannerComponent() {
        return mBannerComponent;
    }
}
