/*
 * Refresh listener for the session-invalid view: a refresh from that view reruns the owning
 * callback's request.
 */
package com.taobao.android.trade.cart.listener;

class NetErrRetryRefreshListener implements
        CartActionListener.OnCustomViewRefreshListener {
    final RetryingRequestCallback callback;

    NetErrRetryRefreshListener(RetryingRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnCustomViewRefreshed() {
        callback.retry();
    }
}
