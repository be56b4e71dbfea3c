/*
 * Closes the goods row's tip dialog on tap; the owner's mTipDialog must be set first.
 */
package com.taobao.android.trade.cart.ui.view;

import android.view.View;

class GoodsTipDismissListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsTipDismissListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        item.mTipDialog.dismiss();
    }
}
