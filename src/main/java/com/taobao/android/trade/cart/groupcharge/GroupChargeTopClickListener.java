/*
 * Click handler for the panel's top area, set in bindViews; a click there closes the panel like
 * the close button does.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.view.View;

class GroupChargeTopClickListener implements View.OnClickListener {
    final GroupChargePanel panel;

    GroupChargeTopClickListener(GroupChargePanel groupChargePanel) {
        this.panel = groupChargePanel;
    }

    @Override
    public void onClick(View v) {
        panel.close();
    }
}
