/*
 * Stand-in for the Ju SDK's HardwareUtil (com.taobao.ju.android.sdk.utils): the screen measures the
 * cart asks for.
 */
package com.taobao.ju.android.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class HardwareUtil {

    public static int dip2px(Context context, float dp) {
        return DipUtils.dip2px(context, dp);
    }

    /** The framework's status_bar_height dimension; 0 where the platform has none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
