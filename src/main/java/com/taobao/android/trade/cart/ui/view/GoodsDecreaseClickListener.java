/*
 * Handles the minus button of a goods row. When the quantity is editable, it lowers the typed
 * amount by one step, writes the result to both number views and both quantity components, and
 * then calls toSetCartCount; otherwise it only shows a toast.
 */
package com.taobao.android.trade.cart.ui.view;

import android.text.TextUtils;
import android.view.View;

class GoodsDecreaseClickListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsDecreaseClickListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        if (item.quantityComponent != null && item.quantityComponent.editable) {
            try {
                String numString = item.et_cart_num.getText().toString();
                // An empty field counts as 0; non-numeric text throws, is caught below, and leaves
                // everything unchanged.
                int num = !TextUtils.isEmpty(numString) ? Integer.parseInt(numString) : 0;

                num = num - item.mMultiple;

                if (num > item.mMax) {
                    // Snaps an over-limit value down to the largest multiple of mMultiple not
                    // above mMax, e.g. text 14, step 3 and max 10 give 11, which becomes 9.
                    num = (item.mMax / item.mMultiple) * item.mMultiple;
                }

                // Values below mMin are rejected with a toast and no field changes.
                if (num >= item.mMin) {
                    item.et_cart_num.setText("" + num);
                    item.btn_cart_edit_num.setText("" + num);

                    item.quantityComponent.setQuantity(num);
                    item.itemComponent.setQuantity(num);

                    item.toSetCartCount(v);
                } else {
                    item.showToast("受不了了，宝贝不能再减少了哦");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (item.quantityComponent != null && !item.quantityComponent.editable) {
            item.showToast("亲，该宝贝不可修改数量哦");
        }
    }
}
