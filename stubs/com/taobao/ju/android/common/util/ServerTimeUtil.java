/*
 * Stand-in for the Ju host's server clock (com.taobao.ju.android.common.util.ServerTimeUtil): the server
 * replacement runs in this process, so its time is the device's.
 */
package com.taobao.ju.android.common.util;

public class ServerTimeUtil {

    public static long getLocalServTime() {
        return System.currentTimeMillis();
    }
}
