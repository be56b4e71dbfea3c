/*
 * Keeps a process-wide registry of IACKDataSource objects keyed by string, so one module registers
 * a source with addSource and another reads it by key. get first finds the source by its type key,
 * then asks that source for the value under key. If either lookup yields null, get returns the
 * caller's defaultValue. The map is a static, unsynchronized HashMap shared by all callers.
 */
package com.alibaba.android.cart.kit.protocol.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 跨项目数据桥
 *
 */
public class ACKDataBridge {

    // 用于ACK内部获取SPM数据的KEY
    public static final String KEY_SPM_DATA_SOURCE = "spm_data_source";
    // 用于SPM功能里面A位数据的KEY
    public static final String KEY_SPM_DATA_SOURCE_SPMA = "spm_data_source_spma";
    // 用于SPM功能里面B位数据的KEY
    public static final String KEY_SPM_DATA_SOURCE_SPMB = "spm_data_source_spmb";
    // 用于分享功能的KEY，分享链接
    public static final String KEY_SHARE_URL = "share_url";
    // 用于分享功能的KEY，分享源
    public static final String KEY_SHARE_SOURCE = "share_source";
    // 用于存储key-IACKDataSource对的hashmap
    private static Map<String, IACKDataSource> sDataSource = new HashMap<>();

    /**
     * 添加字段
     * @param key
     * @param source
     */
    public static void addSource(String key, @Nullable IACKDataSource source) {
        // A null source is ignored, so an existing entry under the same key survives; a non-null
        // source replaces any earlier one for that key.
        if (null != source) {
            sDataSource.put(key, source);
        }
    }

    /**
     * 获得source
     * @param type
     * @param <V>
     * @return
     */
    public static <V> V getSource(String type) {
        if (null != sDataSource) {
            V data = (V) sDataSource.get(type);
            return data;
        }
        return null;
    }

    /**
     * 获取数据，获取失败返回defaultValue数值
     * @param type
     * @param key
     * @param defaultValue
     * @param <V>
     * @return
     */
    public static <V> V get(@NonNull String type, @NonNull String key, V defaultValue) {
        IACKDataSource source = sDataSource.get(type);
        if (null == source)
            return defaultValue;
        // The cast to V is unchecked, so a value of the wrong type only fails with
        // ClassCastException where the caller assigns the result.
        V result = (V) source.get(key);
        return null == result ? defaultValue : result;
    }

}
