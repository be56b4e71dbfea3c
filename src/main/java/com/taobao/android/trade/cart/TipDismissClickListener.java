/*
 * Click handler that only closes the fragment's mTipDialog, the same dialog that
 * DeleteTipClickListener dismisses.
 */
package com.taobao.android.trade.cart;

import android.view.View;

class TipDismissClickListener implements View.OnClickListener {
    final CartFragment fragment;

    TipDismissClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mTipDialog.dismiss();
    }
}
