/*
 * Sends a positive-button click to the alert's stored OnAlertListener, read at click time, passing
 * the wrapped platform Dialog.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    
    final IACKAlertDialog.DefaultACKAlertDialog dialog;

    PositiveClickListener(IACKAlertDialog.DefaultACKAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onPositiveClick(dialog.dialog);
    }
}
