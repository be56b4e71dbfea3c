/*
 * Links the default connect-error dialog to a RetryingRequestCallback: refresh and shake both
 * rerun the failed request, and goBack does nothing.
 */
package com.taobao.android.trade.cart.listener;

import com.taobao.android.trade.cart.utils.view.ConnectErrorListener;

class ConnectErrorRetryListener implements ConnectErrorListener {
    final RetryingRequestCallback callback;

    ConnectErrorRetryListener(RetryingRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.retry();
    }

    @Override
    public void shake() {
        callback.retry();
    }

    @Override
    public void goBack() {
    }
}
