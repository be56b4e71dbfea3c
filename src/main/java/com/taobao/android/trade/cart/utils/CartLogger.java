package com.taobao.android.trade.cart.utils;

import android.util.Log;

/**
 * The cart's log: debug, info and error lines under the caller's tag.
 */
public class CartLogger {

    public static void Logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void Logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void Loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
