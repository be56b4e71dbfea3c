package com.alibaba.android.cart.kit.protocol.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short information toasts, shown through the injected widget factory like every other kit
 * toast.
 */
public class ACKToast {

    private ACKToast() {
    }

    public static void showInfo(Context context, String message) {
        ACKWidgetHolder.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
