/*
 * On dismissal, resets the owning dialog's isShowing flag through free() and detaches both
 * listeners that show() attached.
 */
package com.taobao.android.trade.cart.utils.view;

import android.content.DialogInterface;

class ConnectErrorDismissListener implements DialogInterface.OnDismissListener {
    final ConnectErrorDialog errorDialog;
    ConnectErrorDismissListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        errorDialog.free();
        // mDialog can already be null once onDestroy() has run.
        if (errorDialog.mDialog != null) {
            errorDialog.mDialog.setOnDismissListener(null);
            errorDialog.mDialog.setOnCancelListener(null);
        }
    }
}
