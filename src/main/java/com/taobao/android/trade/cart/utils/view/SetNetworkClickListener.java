/*
 * Settings button of the connect-error dialog: it opens the system network settings through
 * setNetWork() and does not close the dialog.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class SetNetworkClickListener implements View.OnClickListener {
    final ConnectErrorDialog errorDialog;
    SetNetworkClickListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public void onClick(View view) {
        errorDialog.setNetWork();
    }
}
