/*
 * Runs when the user refreshes from the limit dialog. It forces a new cart query and resets the
 * scroll listener, and skips each step whose object is null. These are the same steps
 * RetryClickListener takes.
 */
package com.taobao.ju.android.cart;

import com.taobao.ju.android.cart.dialog.LimitDialog;

class LimitRefreshListener implements LimitDialog.OnLimitRefreshListener {

    final CartViewImpl owner;

    LimitRefreshListener(CartViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onLimitRefresh() {
        if (owner.activity.mAliCartEngine != null) {
            owner.activity.mAliCartEngine.queryCart(true);
        }
        if (owner.activity.mScrollListener != null) {
            owner.activity.mScrollListener.resetStatus();
        }
    }
}
