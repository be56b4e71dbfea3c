package com.taobao.android.trade.cart.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The cart screen's handler: its views send the screen's messages (what = the action, obj = the row
 * or view) here, and the callback (the screen) handles them.
 */
public class CartMessageHandler extends Handler {

    /**
     * 结算 (the charge button of the closing-cost bar)
     */
    public static final int HANDLER_ID_SEND_CHARGE_REQUEST = 608;

    public CartMessageHandler(Handler.Callback callback) {
        super(callback);
    }

    public CartMessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public void sendEmptyUiMessage(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    /**
     * Drops the messages not handled yet (the screen is going).
     */
    public void destroy() {
        removeCallbacksAndMessages(null);
    }
}
