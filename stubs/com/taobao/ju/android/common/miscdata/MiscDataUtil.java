/*
 * Stand-in for the Ju host's misc-data cache (com.taobao.ju.android.common.miscdata.MiscDataUtil): small
 * JSON configs the host receives from its server and keeps by kind. This host has no such server; the
 * cache starts with the entries of a data file: the file named by the system property "ju.misc.data"
 * (none by default: the cache starts empty), {"<MiscType name>": <that kind's JSON>, ...}, e.g.
 * {"CART_OPERATE": {"showOperate": true, "imageUrl", "clickUrl", "width", "height"}}. load(path) puts
 * another file's entries in place (tests). No push tells of a change here, so no listener is kept.
 */
package com.taobao.ju.android.common.miscdata;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taobao.ju.android.common.miscdata.model.MiscData;
import com.taobao.ju.android.common.miscdata.model.MiscType;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiscDataUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<MiscType, MiscData> CACHE = new ConcurrentHashMap<>();
    public static final String DATA_PROPERTY = "ju.misc.data";
    private static boolean loaded;

    /** The cache holds the entries of the file at path, and no others; null: the file of "ju.misc.data", if set. */
    public static synchronized void load(String path) {
        CACHE.clear();
        loaded = true;
        if (path == null) {
            path = System.getProperty(DATA_PROPERTY);
        }
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            JsonNode root = MAPPER.readTree(new File(path));
            for (MiscType type : MiscType.values()) {
                if (root.has(type.name())) {
                    CACHE.put(type, new MiscData(type, root.get(type.name()).toString()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the misc data file " + path, e);
        }
    }

    public static void registerMiscDataChangedListener(MiscType type, MiscDataChangedListener listener) {
    }

    public static void unregisterMiscDataChangedListener(MiscType type, MiscDataChangedListener listener) {
    }

    /** fetchRemote: also ask the server for a newer entry; there is none here, so only the cache answers. */
    public static synchronized MiscData getCacheData(MiscType type, boolean fetchRemote) {
        if (!loaded) {
            load(null);
        }
        return CACHE.get(type);
    }

    /** The entry's JSON bound to cls; null when there is no entry or its JSON does not fit. */
    public static <T> T parseDataWithClass(MiscData miscData, Class<T> cls) {
        if (miscData == null || miscData.data == null) {
            return null;
        }
        try {
            return MAPPER.readValue(miscData.data, cls);
        } catch (Exception e) {
            Log.w("MiscDataUtil", "bad misc data of " + miscData.type, e);
            return null;
        }
    }
}
