package com.taobao.android.trade.cart.utils.view;

/**
 * The buttons of the network-error dialog: refresh (and a shake) retries, goBack leaves.
 */
public interface ConnectErrorListener {

    void refresh();

    void shake();

    void goBack();
}
