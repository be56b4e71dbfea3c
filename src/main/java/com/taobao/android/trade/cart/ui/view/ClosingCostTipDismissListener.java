/*
 * Closes the owner's tip dialog when its button is tapped; mTipDialog must already be set on the
 * owner.
 */
package com.taobao.android.trade.cart.ui.view;

import android.view.View;

class ClosingCostTipDismissListener implements View.OnClickListener {
    final CartClosingCostView view;

    ClosingCostTipDismissListener(CartClosingCostView owner) {
        view = owner;
    }

    @Override
    public void onClick(View v) {
        view.mTipDialog.dismiss();
    }
}
