/*
 * Click handler for the action buttons on the traffic-limit and no-network pages: a click asks the
 * cart to refresh through OnCustomViewRefreshed, and does nothing when no refresh listener was
 * given.
 */
package com.taobao.ju.android.cart;

import android.view.View;

import com.taobao.android.trade.cart.listener.CartActionListener;

class RefreshClickListener implements android.view.View.OnClickListener {

    final JuCartListenerImpl owner;
    final CartActionListener.OnCustomViewRefreshListener listener;

    RefreshClickListener(JuCartListenerImpl juCartListenerImpl, CartActionListener.OnCustomViewRefreshListener onCustomViewRefreshListener) {
        owner = juCartListenerImpl;
        listener = onCustomViewRefreshListener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.OnCustomViewRefreshed();
    }
}
