/*
 * Keeps one process-wide static map from string keys to data sources, and reads values out of
 * them. A caller registers a source with addSource and later reads from it with getSource or get.
 * get falls back to a default that the caller supplies when either the source or the value is
 * missing.
 */
package com.alibaba.android.cart.kit.protocol.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class DataSourceRegistry {
    public static final String KEY_SHARE_SOURCE = "share_source";
    public static final String KEY_SHARE_URL = "share_url";

    public static final String KEY_SPM_DATA_SOURCE = "spm_data_source";
    public static final String KEY_SPM_DATA_SOURCE_SPMA = "spm_data_source_spma";
    public static final String KEY_SPM_DATA_SOURCE_SPMB = "spm_data_source_spmb";

    /**
     * Shared by every caller; adding again under an existing key replaces the earlier source.
     */
    private static Map<String, IACKDataSource> sources = new HashMap<>();

    /**
     * A null source is ignored, so null can never overwrite a source that is already registered.
     */
    public static void addSource(String key, @Nullable IACKDataSource source) {
        if (source != null) {
            sources.put(key, source);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <V> V getSource(String key) {
        // The result is cast to whatever type the caller assigns it to, so a mismatch fails with
        // ClassCastException at the caller, not here.
        return sources != null ? (V) sources.get(key) : null;
    }

    /**
     * For example, get(KEY_SHARE_URL, "k", "d") returns "d" when nothing is registered under
     * KEY_SHARE_URL, or when that source's get("k") returns null.
     */
    public static <V> V get(@NonNull String source, @NonNull String key, V defaultValue) {
        IACKDataSource dataSource = sources.get(source);
        if (dataSource != null) {
            V value = (V) dataSource.get(key);
            if (value != null) {
                return value;
            }
        }

        return defaultValue;
    }
}
