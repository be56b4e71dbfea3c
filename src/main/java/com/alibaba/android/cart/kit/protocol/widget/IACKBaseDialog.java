/*
 * Declares the lifecycle shared by the kit's dialogs. The type parameter lets setOnDismissListener
 * return the concrete dialog type for chaining.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 基础Dialog接口
 *
 */
public interface IACKBaseDialog<T> {

    void show();
    void dismiss();
    T setOnDismissListener(OnDismissListener listener);

    Dialog getRealDialog();

    interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
