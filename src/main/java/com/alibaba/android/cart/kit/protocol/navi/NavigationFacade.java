/*
 * Static front for navigation that forwards each call unchanged to sNavigator. That is a
 * DefaultNavigator, which only logs, unless injection or an assignment to the public field
 * replaces it.
 */
package com.alibaba.android.cart.kit.protocol.navi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.tao.purchase.inject.ExternalInject;

public class NavigationFacade {
    /**
     * Read on every call, so replacing this field takes effect from the next navigation request
     * onward, with no other setup needed.
     */
    @ExternalInject
    public static IACKNavigator sNavigator = new IACKNavigator.DefaultNavigator();

    public static void openUrl(Context ctx, String url, @Nullable Bundle params) {
        sNavigator.openUrl(ctx, url, params);
    }
    public static void openUrlForResult(Context ctx, String url, int requestCode, @Nullable Bundle params) {
        sNavigator.openUrlForResult(ctx, url, requestCode, params);
    }

    public static void openPage(Context ctx, IACKNavigator.Page page, @Nullable Bundle params) {
        sNavigator.openPage(ctx, page, params);
    }
    public static void openPageForResult(Context ctx, IACKNavigator.Page page, int requestCode, @Nullable Bundle params) {
        sNavigator.openPageForResult(ctx, page, requestCode, params);
    }
}
