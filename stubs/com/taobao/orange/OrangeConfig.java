/*
 * Stand-in for the Orange remote config client (com.taobao.orange.OrangeConfig): this host has no
 * config server, so every lookup answers the default the caller gives.
 */
package com.taobao.orange;

import android.util.Log;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public String getConfig(String groupName, String key, String defaultValue) {
        Log.d("OrangeConfig", groupName + "/" + key + " -> default " + defaultValue);
        return defaultValue;
    }
}
