package com.taobao.wireless.trade.mcart.sdk.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * true for null, "" and a string of whitespace only
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
