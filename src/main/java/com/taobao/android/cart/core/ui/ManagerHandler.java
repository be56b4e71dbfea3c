package com.taobao.android.cart.core.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler of a list manager, on the main thread: hands each message to its handleMessage.
 */
class ManagerHandler extends Handler {
    private final BaseCartListViewManager manager;

    ManagerHandler(BaseCartListViewManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.handleMessage(msg);
    }
}
