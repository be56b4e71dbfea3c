/*
 * Forwards the platform dismiss callback of a DefaultACKCustomDialog to its dismissListener, read
 * at dismiss time. Does nothing when that field is null.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.content.DialogInterface;

class CustomDismissListener implements DialogInterface.OnDismissListener {
    final IACKCustomDialog.DefaultACKCustomDialog dialog;

    CustomDismissListener(IACKCustomDialog.DefaultACKCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialog);
        }
    }
}
