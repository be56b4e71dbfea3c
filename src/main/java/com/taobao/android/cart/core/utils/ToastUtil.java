package com.taobao.android.cart.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows the string resId; nothing without a context (a destroyed module).
     */
    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            Toast.makeText(context, resId, duration).show();
        }
    }

    /**
     * Shows text; nothing without a context.
     */
    public static void showToast(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
