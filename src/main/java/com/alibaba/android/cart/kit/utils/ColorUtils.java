package com.alibaba.android.cart.kit.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsing of the colors and numbers that come as text in the cart data.
 */
public class ColorUtils {

    /**
     * Image names carry their size before the extension, e.g. ".../TB1xx-750-200.png" is 750x200.
     */
    private static final Pattern IMAGE_DIMEN = Pattern.compile("-(\\d+)-(\\d+)\\.(?:png|jpg|jpeg|gif|webp)",
                                                               Pattern.CASE_INSENSITIVE);

    private ColorUtils() {
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; the '#' may be left out. Null, empty or malformed text gives
     * <code>defaultColor</code>.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * Null, empty or non-numeric text gives <code>defaultValue</code>.
     */
    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return {width, height} read from the image name in <code>url</code> (the last "-w-h.ext"
     * of the URL), or null when the URL carries no size.
     */
    public static int[] parseImageDimenFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher matcher = IMAGE_DIMEN.matcher(url);
        int[] dimen = null;
        while (matcher.find()) {
            dimen = new int[]{parseInt(matcher.group(1), 0), parseInt(matcher.group(2), 0)};
        }
        return dimen;
    }
}
