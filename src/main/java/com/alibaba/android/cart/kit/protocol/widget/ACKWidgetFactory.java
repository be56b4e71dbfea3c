/*
 * Static widget facade that sends toast and dialog requests to the IACKWidgetFactory held in
 * sFactory. The field starts as the private DefaultWidgetFactory, which uses a plain Android Toast
 * and the Default dialog classes of each dialog interface. An injected replacement takes over
 * every call, so callers never pick a concrete dialog type themselves.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * Description: Factory for generating widgets .
 */
public class ACKWidgetFactory {

    /**
     * Read on every call and never cached, so a replacement injected at any time applies to the
     * next toast or dialog.
     */
    @ExternalInject
    public static IACKWidgetFactory sFactory = new DefaultWidgetFactory();

    public static void showToast(@NonNull Context context, @NonNull String text, int duration) {
        sFactory.showToast(context, text, duration);
    }

    /**
     * The resource id is turned into text through the given context first, so factories only have
     * to implement the String overload.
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
     * Fallback used when nothing is injected; each call creates a new dialog object and keeps no
     * state.
     */
    private static class DefaultWidgetFactory implements IACKWidgetFactory {

        @Override
        public void showToast(@NonNull Context context, @NonNull String text, int duration) {
            Toast.makeText(context, text, duration).show();
        }

        @Override
        public IACKProgressDialog newProgressDialog(@NonNull Context context) {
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
