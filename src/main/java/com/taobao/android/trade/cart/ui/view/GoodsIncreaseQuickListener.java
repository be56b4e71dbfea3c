/*
 * Raises the goods quantity by one step like the plus-button listener, but skips the editability
 * check, btn_cart_edit_num and toSetCartCount, touching only et_cart_num and the two quantity
 * components.
 */
package com.taobao.android.trade.cart.ui.view;

import android.text.TextUtils;
import android.view.View;

class GoodsIncreaseQuickListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsIncreaseQuickListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String numString = item.et_cart_num.getText().toString();
            int num = !TextUtils.isEmpty(numString) ? Integer.parseInt(numString) : 0;

            num = num + item.mMultiple;

            // There is no mMin check here; only the upper bound is enforced.
            if (num > item.mMax) {
                item.showToast("亲，该宝贝不能购买更多哦");
            } else {
                item.et_cart_num.setText("" + num);
                item.quantityComponent.setQuantity(num);
                item.itemComponent.setQuantity(num);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
