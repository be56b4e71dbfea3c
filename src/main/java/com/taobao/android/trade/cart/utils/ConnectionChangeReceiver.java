/*
 * Applies a network proxy whenever a connectivity broadcast arrives. The injected getter's APN
 * URIs are tried in order, and the first one for which ProxyHelper returns details has its host
 * and port applied.
 */
package com.taobao.android.trade.cart.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

/**
 * 网络连接发生变化时的处理，用以设置代理
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    private ApnUriGetter apnUriGetter;

    public ConnectionChangeReceiver(ApnUriGetter uriGetter) {
        this.apnUriGetter = uriGetter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap<String, String> proxyInfo = null;
        Uri[] apnUris = apnUriGetter.getUriList();
        // Null entries get no lookup; once a map is found, its "host" and "port" values are set
        // and the loop stops, so later URIs are not queried.
        for (int i = 0; i < apnUris.length; i++) {
            if (apnUris[i] != null) {
                proxyInfo = ProxyHelper.getProxyInfo(context, apnUris[i]);
            }
            if (proxyInfo != null) {
                ProxyHelper.setProxy(proxyInfo.get("host"), proxyInfo.get("port"));
                break;
            }
        }
    }
}
