/*
 * Stand-in for the Ju SDK's ApplicationHolder (com.taobao.ju.android.sdk.ApplicationHolder). The host
 * sets it at start; here the running Application is asked of the framework on each call, so a new
 * Application (as each Robolectric test makes) is always the one answered.
 */
package com.taobao.ju.android.sdk;

import android.app.Application;
import android.util.Log;

public class ApplicationHolder {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Log.e("ApplicationHolder", "no current application", e);
            return null;
        }
    }
}
