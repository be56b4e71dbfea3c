/*
 * Handles the plus button of a goods row. For an editable quantity, it raises the typed amount by
 * mMultiple and, unless that goes past mMax, writes it to both number views and both quantity
 * components before calling toSetCartCount. A non-editable quantity only shows a toast.
 */
package com.taobao.android.trade.cart.ui.view;

import android.text.TextUtils;
import android.view.View;

class GoodsIncreaseClickListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsIncreaseClickListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        if (item.quantityComponent != null && item.quantityComponent.editable) {
            try {
                String numString = item.et_cart_num.getText().toString();
                // Empty text counts as 0, so one tap on an empty field gives mMultiple;
                // non-numeric text is caught and ignored.
                int num = !TextUtils.isEmpty(numString) ? Integer.parseInt(numString) : 0;

                num = num + item.mMultiple;

                // Unlike the decrease path, over-limit values are not clamped and nothing changes,
                // e.g. text 9, step 2 and max 10 give 11, which only shows a toast.
                if (num > item.mMax) {
                    item.showToast("亲，该宝贝不能购买更多哦");
                } else {
                    item.et_cart_num.setText("" + num);
                    item.btn_cart_edit_num.setText("" + num);

                    item.quantityComponent.setQuantity(num);
                    item.itemComponent.setQuantity(num);

                    item.toSetCartCount(v);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (item.quantityComponent != null && !item.quantityComponent.editable) {
            item.showToast("亲，该宝贝不可修改数量哦");
        }
    }
}
