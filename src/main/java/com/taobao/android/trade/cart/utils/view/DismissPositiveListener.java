/*
 * Default positive-button handler of CartAlertDialog: it closes the dialog on click until
 * setPositiveButton replaces it.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class DismissPositiveListener implements View.OnClickListener {
    final CartAlertDialog dialog;
    DismissPositiveListener(CartAlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
