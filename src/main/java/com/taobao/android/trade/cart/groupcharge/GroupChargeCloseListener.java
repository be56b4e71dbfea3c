/*
 * Click handler for the group-charge panel's close button; it calls the panel's close.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.view.View;

class GroupChargeCloseListener implements View.OnClickListener {
    final GroupChargePanel panel;

    GroupChargeCloseListener(GroupChargePanel groupChargePanel) {
        this.panel = groupChargePanel;
    }

    @Override
    public void onClick(View v) {
        panel.close();
    }
}
