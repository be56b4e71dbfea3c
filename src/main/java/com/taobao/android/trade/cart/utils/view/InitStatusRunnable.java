/*
 * Wraps LimitDialog.initStatus() in a Runnable so that it can be posted or run later.
 */
package com.taobao.android.trade.cart.utils.view;

class InitStatusRunnable implements Runnable {
    final LimitDialog dialog;
    InitStatusRunnable(LimitDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.initStatus();
    }
}
