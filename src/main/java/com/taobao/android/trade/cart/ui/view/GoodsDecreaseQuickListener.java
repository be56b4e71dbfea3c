/*
 * Lowers the goods quantity by one step like the minus-button listener, but it does not check
 * editability, does not update btn_cart_edit_num and does not call toSetCartCount, so only
 * et_cart_num and the two quantity components change.
 */
package com.taobao.android.trade.cart.ui.view;

import android.text.TextUtils;
import android.view.View;

class GoodsDecreaseQuickListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsDecreaseQuickListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String numString = item.et_cart_num.getText().toString();
            int num = !TextUtils.isEmpty(numString) ? Integer.parseInt(numString) : 0;

            num = num - item.mMultiple;

            if (num > item.mMax) {
                num = (item.mMax / item.mMultiple) * item.mMultiple;
            }

            if (num >= item.mMin) {
                item.et_cart_num.setText("" + num);
                // quantityComponent and itemComponent are used without null checks, so both must
                // be set when this runs.
                item.quantityComponent.setQuantity(num);
                item.itemComponent.setQuantity(num);
            } else {
                item.showToast("受不了了，宝贝不能再减少了哦");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
