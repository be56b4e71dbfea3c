/*
 * Used for the session-invalid view. It stores the view the host supplies on the owning
 * RetryingRequestCallback and, if a root view exists, shows the cart error layout with that view
 * as its only child.
 */
package com.taobao.android.trade.cart.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.taobao.android.trade.cart.CartResources;

class NetErrViewShowListener implements
        CartActionListener.OnCustomViewShowListener {

    final RetryingRequestCallback callback;

    NetErrViewShowListener(RetryingRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnCustomViewShowed(View netErrView) {
        callback.netErrView = netErrView;
        if (callback.rootView != null) {
            View netErrLayout = callback.rootView.findViewById(
                CartResources.ViewIds.cart_net_err_layout);
            netErrLayout.setVisibility(View.VISIBLE);
            FrameLayout netErrBody = (FrameLayout) netErrLayout
                    .findViewById(
                            CartResources.ViewIds.cart_net_erorr_body);
            // Emptying the body first drops any loading spinner or earlier error view, so only
            // this one shows.
            netErrBody.removeAllViews();
            netErrBody.addView(callback.netErrView);
        }
    }
}
