/*
 * Routes toasts and dialog creation through one static IACKWidgetFactory. The default factory
 * shows a plain Android Toast and builds the Default alert, custom and progress dialog classes.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * Widget工厂（注入）
 *
 */
public class ACKWidgetHolder {

    /**
     * Annotated for external injection. Every helper reads this field per call.
     */
    @ExternalInject
    public static IACKWidgetFactory sFactory = new DefaultACKWidgetFactory();

    public static void showToast(@NonNull Context context, @NonNull String message, int duration) {
        sFactory.showToast(context, message, duration);
    }

    /**
     * The id is resolved with context.getString before delegating, so the factory only ever
     * receives text. An unknown id throws from getString.
     */
    public static void showToast(@NonNull Context context, @NonNull int resId, int duration) {
        sFactory.showToast(context, context.getString(resId), duration);
    }

    public static IACKProgressDialog newProgressDialog(@NonNull Context context) {
        return sFactory.newProgressDialog(context);
    }

    public static IACKAlertDialog newAlertDialog(@NonNull Context context) {
        return sFactory.newAlertDialog(context);
    }

    public static IACKCustomDialog newCustomDialog(@NonNull Context context) {
        return sFactory.newCustomDialog(context);
    }


    /**
     * 默认Widget工厂
     */
    private static class DefaultACKWidgetFactory implements  IACKWidgetFactory {

        @Override
        public void showToast(@NonNull Context context, @NonNull String message, int duration) {
            Toast.makeText(context, message, duration).show();
        }

        @Override
        public IACKProgressDialog newProgressDialog(@NonNull Context context) {
            // Each call returns a fresh dialog that is not yet shown. The ProgressDialog inside it
            // is built only on its first show.
            return new IACKProgressDialog.DefaultACKProgressDialog(context);
        }

        @Override
        public IACKAlertDialog newAlertDialog(@NonNull Context context) {
            return new IACKAlertDialog.DefaultACKAlertDialog(context);
        }

        @Override
        public IACKCustomDialog newCustomDialog(@NonNull Context context) {
            return new IACKCustomDialog.DefaultACKCustomDialog(context);
        }
    }
}
