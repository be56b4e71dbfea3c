package com.alibaba.android.cart.kit.utils;

/**
 * String helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Null-safe text of <code>value</code>: "" for null, <code>value.toString()</code> otherwise,
     * so a missing ttid is sent as "ttid=" rather than "ttid=null".
     */
    public static String get(Object value) {
        return value == null ? "" : value.toString();
    }
}
