/*
 * Stand-in for the Ju SDK's other logger (com.taobao.ju.android.sdk.utils.JuLog): writes to
 * android.util.Log.
 */
package com.taobao.ju.android.sdk.utils;

import android.util.Log;

public class JuLog {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
