/*
 * Adapts a View click to the DialogInterface.OnClickListener style, passing on the dialog and the
 * which value given at construction.
 */
package com.taobao.android.trade.cart.utils.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * A button of CartAlertDialog that hands its click to a DialogInterface listener.
 */
class DialogButtonListener implements View.OnClickListener {
    final DialogInterface dialog;
    final DialogInterface.OnClickListener listener;
    final int which;

    DialogButtonListener(DialogInterface dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // With no listener the click is ignored, and nothing here dismisses the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
