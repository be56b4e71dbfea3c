/*
 * Stand-in for the Ju host's navigation extras converter (com.taobao.ju.android.common.nav.extras):
 * a parameter map as the extras of the page opened; byte arrays and booleans keep their type, other
 * values go as text.
 */
package com.taobao.ju.android.common.nav.extras;

import android.os.Bundle;

import java.util.Map;

public class ExtrasConverter {

    public static Bundle convert(Map<?, ?> params) {
        Bundle extras = new Bundle();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                extras.putByteArray(key, (byte[]) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else {
                extras.putString(key, value == null ? null : String.valueOf(value));
            }
        }
        return extras;
    }
}
