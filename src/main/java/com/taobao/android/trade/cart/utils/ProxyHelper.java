package com.taobao.android.trade.cart.utils;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The network state the cart asks about, and the HTTP proxy of the current APN.
 */
public class ProxyHelper {

    public static boolean isNetworkAvailable(Application application) {
        return NetworkUtils.GetNetworkType(application) != null;
    }

    /**
     * The "host" and "port" of the first APN row under the URI that names a proxy, else null.
     */
    public static HashMap<String, String> getProxyInfo(Context context, Uri apnUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(apnUri, new String[]{"proxy", "port"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String host = cursor.getString(0);
                if (!TextUtils.isEmpty(host)) {
                    HashMap<String, String> info = new HashMap<String, String>();
                    info.put("host", host);
                    info.put("port", cursor.getString(1));
                    return info;
                }
            }
        } catch (RuntimeException e) {
            CartLogger.Loge("ProxyHelper", "no APN: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * From now on, each change of the connection sets the proxy of the first of the getter's APNs that
     * names one (ConnectionChangeReceiver).
     */
    public static void registerConnectionChangeReceiver(Context context, ApnUriGetter apnUriGetter) {
        context.registerReceiver(new ConnectionChangeReceiver(apnUriGetter),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The proxy that the process's HTTP connections use.
     */
    public static void setProxy(String host, String port) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", TextUtils.isEmpty(port) ? "80" : port);
    }
}
