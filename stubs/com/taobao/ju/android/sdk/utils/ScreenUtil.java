/*
 * Stand-in for the Ju SDK's ScreenUtil (com.taobao.ju.android.sdk.utils): the screen measures the
 * fill-up drawer's grid asks for.
 */
package com.taobao.ju.android.sdk.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
