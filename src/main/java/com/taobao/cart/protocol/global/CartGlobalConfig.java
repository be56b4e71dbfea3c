package com.taobao.cart.protocol.global;

import android.view.View;

import com.taobao.cart.protocol.track.CartTrack;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * The list cart's settings that its rows read: the page it shows on and the tracker of the user's
 * actions (none unless the host sets one).
 */
public class CartGlobalConfig {
    private static final CartGlobalConfig sInstance = new CartGlobalConfig();

    public CartFromPage cartFromPage = CartFromPage.TAOBAO;

    private CartTrack mCartTrack;

    public static CartGlobalConfig getInstance() {
        return sInstance;
    }

    public CartTrack getCartTrack() {
        return mCartTrack;
    }

    public void setCartTrack(CartTrack cartTrack) {
        mCartTrack = cartTrack;
    }

    /**
     * Tracks an action on a view of the list cart, when a tracker is set.
     */
    public void onViewTrack(View view, CartComponent component) {
        if (mCartTrack != null) {
            mCartTrack.onViewTrack(view, component);
        }
    }
}
