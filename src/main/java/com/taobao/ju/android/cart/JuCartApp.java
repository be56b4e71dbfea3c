/*
 * Application subclass that runs CartBootstrap.init when the process starts, so the cart kit is
 * set up before any cart screen opens.
 */
package com.taobao.ju.android.cart;

import android.app.Application;

public class JuCartApp extends Application {
    public static volatile boolean changeCartClientToTaoBao = false;

    @Override
    public void onCreate() {
        super.onCreate();
        CartBootstrap.init();

    }
}
