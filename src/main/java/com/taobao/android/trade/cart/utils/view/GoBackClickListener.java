/*
 * Back button of the connect-error dialog: it calls the listener's goBack() first, then closes the
 * dialog through stop().
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final ConnectErrorDialog errorDialog;
    GoBackClickListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public void onClick(View view) {
        errorDialog.mListener.goBack();
        errorDialog.stop();
    }
}
