/*
 * Click handler on LimitDialog that dismisses it, then calls onLimitRefresh() on its listener when
 * one is set.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class LimitDismissClickListener implements View.OnClickListener {
    final LimitDialog dialog;
    LimitDismissClickListener(LimitDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.onLimitRefreshListener != null) {
            dialog.onLimitRefreshListener.onLimitRefresh();
        }
    }
}
