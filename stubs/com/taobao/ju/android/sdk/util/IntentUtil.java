/*
 * Stand-in for the Ju SDK's IntentUtil (com.taobao.ju.android.sdk.util): reads intent extras without
 * letting a bad extras parcel crash the screen.
 */
package com.taobao.ju.android.sdk.util;

import android.content.Intent;
import android.util.Log;

public class IntentUtil {

    public static String getStringExtra(Intent intent, String name) {
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            Log.w("IntentUtil", "unreadable extra " + name, e);
            return null;
        }
    }
}
