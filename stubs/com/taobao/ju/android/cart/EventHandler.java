/*
 * Stand-in for the Ju host's event bus (EventHandler, a host library class the glue names without its
 * package): nobody here listens, so an event is logged.
 */
package com.taobao.ju.android.cart;

import android.util.Log;

public class EventHandler {

    public static final int SHOW_RESPONSE = 1;

    public static void post(int event, Object data) {
        Log.i("EventHandler", "event " + event + ": " + data);
    }
}
