package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taobao.wireless.trade.mcart.sdk.utils.NetType;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return true when there is a connected network. False for a null context.
     */
    public static boolean available(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Type of the connected network as the cart query reports it: wifi, any other connection
     * (2G/3G and later), or unknown when there is none.
     */
    public static NetType type(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.NET_TYPE_UNKNOW;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.NET_TYPE_WIFI : NetType.NET_TYPE_23G;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
