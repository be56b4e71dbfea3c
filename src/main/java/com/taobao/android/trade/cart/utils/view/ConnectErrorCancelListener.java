/*
 * Runs when the connect-error dialog is cancelled: it logs, then removes the dismiss and cancel
 * listeners that ConnectErrorDialog.show() attached, so the next show() attaches them again.
 */
package com.taobao.android.trade.cart.utils.view;

import android.content.DialogInterface;
import com.taobao.android.trade.cart.utils.CartLogger;

class ConnectErrorCancelListener implements DialogInterface.OnCancelListener {
    final ConnectErrorDialog errorDialog;
    ConnectErrorCancelListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        CartLogger.Logd("connectErrorDialog", "onCancelListener");
        if (errorDialog.mDialog != null) {
            errorDialog.mDialog.setOnDismissListener(null);
            errorDialog.mDialog.setOnCancelListener(null);
        }
    }
}
