package com.alibaba.android.cart.kit.protocol.navi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 导航类
 */
public class ACKNavigator {
    // 导航抽象实现
    @ExternalInject
    public static IACKNavigator sNavigator = new IACKNavigator.DefaultNavigator();

    /**
     * 打开链接
     * @param ctx
     * @param url
     * @param extras
     */
    public static void openUrl(Context ctx, String url, @Nullable Bundle extras) {
        // Each method forwards to sNavigator as it is at call time, so replacing the public field
        // changes all later navigation. extras may be null and is passed through unchanged.
        sNavigator.openUrl(ctx, url, extras);
    }

    /**
     * 根据Url打开页面
     * @param ctx
     * @param url
     * @param requestCode
     * @param extras
     */
    public static void openUrlForResult(Context ctx, String url, int requestCode, @Nullable Bundle extras) {
        // requestCode is passed through unchanged.
        sNavigator.openUrlForResult(ctx, url, requestCode, extras);
    }

    /**
     * 根据Page打开页面
     * @param ctx
     * @param page
     * @param extras
     */
    public static void openPage(Context ctx, IACKNavigator.Page page, @Nullable Bundle extras) {
        sNavigator.openPage(ctx, page, extras);
    }

    /**
     * 打开页面
     * @param ctx
     * @param page
     * @param requestCode
     * @param extras
     */
    public static void openPageForResult(Context ctx, IACKNavigator.Page page, int requestCode, @Nullable Bundle extras) {
        sNavigator.openPageForResult(ctx, page, requestCode, extras);
    }
}
