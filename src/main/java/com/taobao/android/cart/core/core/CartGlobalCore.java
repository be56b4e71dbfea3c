package com.taobao.android.cart.core.core;

import com.taobao.android.cart.core.ui.CartUIManager;
import com.taobao.cart.protocol.global.CartFromPage;

/**
 * The list cart's screen as its parts see it: the page it shows on and the UI manager of the
 * screen (set when the manager is made).
 */
public class CartGlobalCore {
    private static final CartGlobalCore sInstance = new CartGlobalCore();

    public CartFromPage cartFromPage = CartFromPage.TAOBAO;

    private CartUIManager mCartUIManager;

    public static CartGlobalCore getInstance() {
        return sInstance;
    }

    public CartUIManager getCartUIManager() {
        return mCartUIManager;
    }

    public void setCartUIManager(CartUIManager cartUIManager) {
        mCartUIManager = cartUIManager;
    }
}
