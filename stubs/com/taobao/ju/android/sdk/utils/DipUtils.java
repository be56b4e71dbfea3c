/*
 * Stand-in for the Ju SDK's DipUtils (com.taobao.ju.android.sdk.utils): dp to pixels by the display
 * density.
 */
package com.taobao.ju.android.sdk.utils;

import android.content.Context;

public class DipUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
