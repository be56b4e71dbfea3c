/*
 * Stand-in for the Ju SDK's logger (com.taobao.ju.android.sdk.log.JuLog): writes to android.util.Log.
 */
package com.taobao.ju.android.sdk.log;

import android.util.Log;

public class JuLog {

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void e(String tag, Object... args) {
        Log.e(tag, java.util.Arrays.toString(args));
    }
}
