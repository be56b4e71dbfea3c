/*
 * Forwards the platform dismiss callback of a DefaultACKProgressDialog to its dismissListener,
 * read at dismiss time so the latest setting counts. Ignores the callback while that field is
 * null.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final IACKProgressDialog.DefaultACKProgressDialog dialog;

    ProgressDismissListener(IACKProgressDialog.DefaultACKProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialog);
        }
    }
}
