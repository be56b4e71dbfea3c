/*
 * Refresh button of the connect-error dialog. stop() runs first, so isShowing is already false
 * when mListener.refresh() is called, and a show() made from there goes ahead.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ConnectErrorDialog errorDialog;
    RefreshClickListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public void onClick(View view) {
        errorDialog.stop();
        errorDialog.mListener.refresh();
    }
}
