/*
 * Confirms clearing invalid goods from the cart: it closes the fragment's clean-tip dialog, sets
 * the fragment's mIsCleanInvalidGoods flag, and then calls request 702 with an empty payload.
 */
package com.taobao.android.trade.cart;

import android.view.View;

import java.util.HashMap;

/**
 * 清空失效的监听器
 */
class CleanInvalidClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CleanInvalidClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCleanTipDialog.dismiss();
        HashMap<String, Object> requestData = new HashMap<String, Object>();

        fragment.mIsCleanInvalidGoods = true;

        fragment.request(702, requestData);
    }
}
