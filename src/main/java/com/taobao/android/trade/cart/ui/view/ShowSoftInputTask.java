/*
 * Timer task that asks the input method manager to show the soft keyboard for the goods row's
 * quantity field, getting the service from the field's own context; flags 0 request no special
 * behavior.
 */
package com.taobao.android.trade.cart.ui.view;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {
    final CartGoodsViewItem item;

    ShowSoftInputTask(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) item.et_cart_num.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(item.et_cart_num, 0);
    }
}
