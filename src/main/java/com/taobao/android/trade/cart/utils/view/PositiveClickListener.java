/*
 * Positive-button wrapper installed by setPositiveButton. It dismisses the CartAlertDialog first,
 * then forwards the click to the caller's listener; a null listener only dismisses.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CartAlertDialog dialog;
    final View.OnClickListener listener;
    PositiveClickListener(CartAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
