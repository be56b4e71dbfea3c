/*
 * Injectable navigation contract for opening a URL or a named page, optionally for a result with a
 * request code, plus an optional Bundle. Page identifies a destination and gives a short
 * descriptor through toString. DefaultNavigator opens nothing and only writes a debug line through
 * ACKLog for each request, so navigation does nothing until a real implementation is injected.
 */
package com.alibaba.android.cart.kit.protocol.navi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.cart.kit.protocol.log.ACKLog;
import com.taobao.tao.purchase.inject.Definition;

import java.util.Locale;

public interface IACKNavigator extends Definition {
    void openUrl(Context ctx, String url, @Nullable Bundle params);
    void openUrlForResult(Context ctx, String url, int requestCode, @Nullable Bundle params);

    void openPage(Context ctx, Page page, @Nullable Bundle params);
    void openPageForResult(Context ctx, Page page, int requestCode, @Nullable Bundle params);

    /**
     * toString returns the descriptor given to the constant; SKU prints as "sku", which is the
     * text DefaultNavigator puts in its log line.
     */
    enum Page {
        SKU("sku")
        ;

        private String mDesc;
        Page(String desc) {
            mDesc = desc;
        }

        @Override
        public String toString() {
            return mDesc;
        }
    }

    class DefaultNavigator implements IACKNavigator {
        @Override
        public void openUrl(Context ctx, String url, @Nullable Bundle params) {
            ACKLog.d("IACKNavigator.DefaultImpl", String.format(Locale.getDefault(), "openUrl: %s", url));
        }

        @Override
        public void openUrlForResult(Context ctx, String url, int requestCode, @Nullable Bundle params) {
            // Example: url "a" with requestCode 7 logs "openUrlForResult: a, with requestCode: 7",
            // and only if ACKLog's DEBUG check passes.
            ACKLog.d("IACKNavigator.DefaultImpl", String.format(Locale.getDefault(), "openUrlForResult: %s, with requestCode: %d", url, requestCode));
        }

        @Override
        public void openPage(Context ctx, Page page, @Nullable Bundle params) {
            // page.toString() supplies the descriptor, so a null page throws NullPointerException
            // here.
            ACKLog.d("IACKNavigator.DefaultImpl", String.format(Locale.getDefault(), "openPage: %s", page.toString()));
        }

        @Override
        public void openPageForResult(Context ctx, Page page, int requestCode, @Nullable Bundle params) {
            ACKLog.d("IACKNavigator.DefaultImpl", String.format(Locale.getDefault(), "openPageForResult: %s, with requestCode: %d", page.toString(), requestCode));
        }
    }
}
