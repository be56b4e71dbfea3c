/*
 * Passes the platform dismiss callback of a DefaultACKAlertDialog to the listener stored on it
 * when the dismiss happens. Does nothing while that listener is null.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnDismissListener {
    final IACKAlertDialog.DefaultACKAlertDialog dialog;

    AlertDismissListener(IACKAlertDialog.DefaultACKAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialog);
        }
    }
}
