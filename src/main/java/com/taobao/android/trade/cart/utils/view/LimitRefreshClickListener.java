/*
 * Refresh click on LimitDialog: it shows the request view for the clicked view, then calls
 * onLimitRefresh() on its listener if one is set.
 */
package com.taobao.android.trade.cart.utils.view;

import android.view.View;

class LimitRefreshClickListener implements View.OnClickListener {
    final LimitDialog dialog;
    LimitRefreshClickListener(LimitDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.showRequestView(v);
        if(dialog.onLimitRefreshListener != null) {
            dialog.onLimitRefreshListener.onLimitRefresh();
        }
    }
}
