/*
 * Click handler for the session-invalid page's login button: each click asks the owning
 * JuCartListenerImpl to start login with REQUEST_FOR_SESSION_INVALID, and the stored refresh
 * listener is called after a successful login.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.view.View;

import com.taobao.android.trade.cart.listener.CartActionListener;

class LoginClickListener implements android.view.View.OnClickListener {

    final JuCartListenerImpl owner;
    final Context context;
    final CartActionListener.OnCustomViewRefreshListener listener;

    LoginClickListener(JuCartListenerImpl juCartListenerImpl, Context ctx, CartActionListener.OnCustomViewRefreshListener onCustomViewRefreshListener) {
        owner = juCartListenerImpl;
        context = ctx;
        listener = onCustomViewRefreshListener;
    }

    @Override
    public void onClick(View view) {
        owner.showLogin(context, listener, JuCartListenerImpl.REQUEST_FOR_SESSION_INVALID);
    }
}
