/*
 * Click handler that only closes the fragment's clean-tip dialog and sends no request.
 */
package com.taobao.android.trade.cart;

import android.view.View;

class CleanTipDismissClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CleanTipDismissClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCleanTipDialog.dismiss();
    }
}
