/*
 * Retry button handler on the network-error layout: forces a new cart query and resets the scroll
 * listener, skipping either step when its object is null.
 */
package com.taobao.ju.android.cart;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CartViewImpl owner;

    RetryClickListener(CartViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.mAliCartEngine != null) {
            owner.activity.mAliCartEngine.queryCart(true);
        }
        if (owner.activity.mScrollListener != null) {
            owner.activity.mScrollListener.resetStatus();
        }
    }
}
