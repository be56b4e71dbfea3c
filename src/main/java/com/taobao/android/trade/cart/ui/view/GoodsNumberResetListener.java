/*
 * Cancels the quantity edit dialog: it restores et_cart_num to the component's stored quantity
 * when a component exists, then dismisses the dialog.
 */
package com.taobao.android.trade.cart.ui.view;

import android.view.View;

class GoodsNumberResetListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsNumberResetListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        if (item.quantityComponent != null) {
            item.et_cart_num.setText("" + item.quantityComponent.getQuantity());
        }
        item.mEditDialog.dismiss();
    }
}
