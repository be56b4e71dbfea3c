/*
 * Turns a loosely formatted hex colour string into an Android colour int, falling back to a
 * default supplied by the caller.
 */
package com.taobao.android.trade.cart.utils;

import android.graphics.Color;

import java.util.Locale;

public class ColorParser {

    private ColorParser() {
    }

    /**
     * 将#aabbcc格式的字符串转为相应的int类型颜色
     *
     * @param hexColor     判断是否为空，并且以#开头, 如果不是将自动加上#,否则直接返回defaultColor
     * @param defaultColor 给默认返回值
     * @return 颜色值
     */
    public static int parseColor(String hexColor, int defaultColor) {
        if (hexColor != null && hexColor.length() > 0) {
            if (!hexColor.startsWith("#")) {
                hexColor = "#" + hexColor;
            }

            //统一转小写
            hexColor = hexColor.toLowerCase(Locale.SIMPLIFIED_CHINESE);

            //提取字符串: 去除#后面的非0-9 a-f字符
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            // Scans at most eight characters after "#" and drops any that are not hex: "FF00gg11"
            // becomes "#ff00gg11", then "#ff0011".
            for (int i = 1; i < 9 && i < hexColor.length(); i++) {
                char hex = hexColor.charAt(i);
                if ((hex >= 48 && hex <= 57) || (hex >= 97 && hex <= 102)) {
                    sb.append(hex);
                }
            }
            String color = sb.toString();
            // Only six or eight surviving digits are parsed, as RGB or ARGB; "#abc" or seven
            // digits return defaultColor.
            if (color.length() == 7 || color.length() == 9) {
                defaultColor = Color.parseColor(color);
            }
        }
        return defaultColor;
    }

}
