/*
 * Runnable that closes the panel held by a GroupChargeDismissListener, so the close can be posted
 * and run later.
 */
package com.taobao.android.trade.cart.groupcharge;

class GroupChargeCloseTask implements Runnable {
    final GroupChargeDismissListener listener;

    GroupChargeCloseTask(GroupChargeDismissListener groupChargeDismissListener) {
        this.listener = groupChargeDismissListener;
    }

    @Override
    public void run() {
        listener.panel.close();
    }
}
