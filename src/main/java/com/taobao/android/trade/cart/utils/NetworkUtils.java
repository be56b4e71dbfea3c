package com.taobao.android.trade.cart.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network, as the cart sends it with its queries.
 */
public class NetworkUtils {

    /**
     * The type name of the active network ("WIFI", "MOBILE" ...), null when none is connected.
     */
    public static String GetNetworkType(Application application) {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }
}
