/*
 * Default negative-button handler of CartAlertDialog: it closes the dialog on click until
 * setNegativeButton replaces it.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class DismissNegativeListener implements View.OnClickListener {
    final CartAlertDialog dialog;
    DismissNegativeListener(CartAlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
