package com.taobao.cart.protocol.track;

import android.view.View;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * Tracks a user's action on a view of the list cart (the component it acts on, or null).
 */
public interface CartTrack {
    void onViewTrack(View view, CartComponent component);
}
