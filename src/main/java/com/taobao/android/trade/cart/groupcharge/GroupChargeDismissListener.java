package com.taobao.android.trade.cart.groupcharge;

import android.view.View;

/**
 * A group's charge button: after the group is handed to the charge callback, the panel closes on
 * the next turn of the main loop.
 */
class GroupChargeDismissListener implements View.OnClickListener {
    final GroupChargePanel panel;

    GroupChargeDismissListener(GroupChargePanel groupChargePanel) {
        this.panel = groupChargePanel;
    }

    @Override
    public void onClick(View v) {
        v.post(new GroupChargeCloseTask(this));
    }
}
