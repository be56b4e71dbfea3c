/*
 * Validates the number typed in the quantity edit dialog when it is confirmed. Out-of-range input
 * restores the field to the component's stored quantity. Input that is not a multiple of mMultiple
 * sets the field to mMultiple. Each rejected case shows a toast and keeps the dialog open. Valid
 * input is copied to both number views and components, the dialog closes, and toSetCartCount runs.
 */
package com.taobao.android.trade.cart.ui.view;

import android.text.TextUtils;
import android.view.View;

class GoodsNumberConfirmListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsNumberConfirmListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String numString = item.et_cart_num.getText().toString();
            int num = !TextUtils.isEmpty(numString) ? Integer.parseInt(numString) : 0;
            // Stays null on the accept path, so the toast below fires only for rejected input.
            String hintMessage = null;
            if (num > item.mMax) {
                hintMessage = "亲，该宝贝不能购买更多哦";
                if (item.quantityComponent != null) {
                    item.et_cart_num.setText("" + item.quantityComponent.getQuantity());
                }
            } else if (num < item.mMin) {
                hintMessage = "受不了了，宝贝不能再减少了哦";
                if (item.quantityComponent != null) {
                    item.et_cart_num.setText("" + item.quantityComponent.getQuantity());
                }
            } else if (num % item.mMultiple != 0) {
                hintMessage = "必须倍数购买！";
                if (item.quantityComponent != null) {
                    item.et_cart_num.setText("" + item.mMultiple);
                }
            } else {
                item.et_cart_num.setText("" + num);
                item.btn_cart_edit_num.setText("" + num);
                if (item.quantityComponent != null) {
                    item.quantityComponent.setQuantity(num);
                }
                if (item.itemComponent != null) {
                    item.itemComponent.setQuantity(num);
                }
                // The dialog is dismissed before toSetCartCount, and only for accepted values.
                item.mEditDialog.dismiss();
                item.toSetCartCount(v);
            }
            if (hintMessage != null) {
                item.showToast(hintMessage);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
