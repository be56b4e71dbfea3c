/*
 * Reads and writes a fixed set of cart UI flags, one counter and two strings in the app's default
 * SharedPreferences, keyed by the constants below. Every accessor checks the Context first: a
 * setter with a null Context does nothing, and a getter returns a fixed value without touching
 * storage. Setters use apply(), which updates the in-memory copy at once and writes to disk in the
 * background.
 */
package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CartPreferences {
    public static final String CART_IS_SHOW_ACTIVITY = "cartIsShowActivity";
    public static final String CART_ACTIVITY_IMAGE_URL = "cartActivityImageUrl";
    public static final String CART_IS_SHOW_NEW_GUID = "cartIsShowNewGuid";
    public static final String CART_IS_FIRST_ENTER = "cartIsFirstEnter";
    public static final String CART_IS_FIRST_ENTER_DISCOVERY = "cartIsFirstEnterDiscovery";
    public static final String CART_RECOMMEND_COUNT = "cartRecommendCount";
    public static final String CART_FAST_BACK_TOP = "cartFastBackTopTimes";
    public static final String CART_IS_DOUBLE11_FILTER_SHOW = "cartIsDouble11FilterShow";
    public static final String CART_IS_DOUBLE11_FILTER_BACK_SHOW = "cartIsDouble11FilterBackShow";
    public static final String CART_HAS_SHOW_GUIDE_TIP = "cartHasShowShareGuideTip";
    public static final String CART_ACTIVITY_TEXT_CLOSE_DATE = "cartActivityTextCloseDate";

    /**
     * Returns null for a null Context, so the methods here call it only after their own null
     * check.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getIsShowCartActivity(Context context) {
        // An unset key reads as true, and a null Context gives false.
        return context == null ? false : getSharedPreferences(context).getBoolean(CART_IS_SHOW_ACTIVITY, true);
    }

    public static void setIsShowCartActivity(Context context, boolean isShow) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(CART_IS_SHOW_ACTIVITY, isShow).apply();
        }
    }

    public static String getCartActivityImageUrl(Context context) {
        // Returns an empty string both when the key is unset and when the Context is null, so
        // callers cannot tell the two apart.
        return context == null ? "" : getSharedPreferences(context).getString(CART_ACTIVITY_IMAGE_URL, "");
    }

    public static void setCartAcitivityImageUrl(Context context, String imageUrl) {
        if (context != null) {
            getSharedPreferences(context).edit().putString(CART_ACTIVITY_IMAGE_URL, imageUrl).apply();
        }
    }

    public static void setIsShowNewGuid(Context context, boolean isShowNewGuid) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(CART_IS_SHOW_NEW_GUID, isShowNewGuid).apply();
        }
    }

    public static boolean getIsFirstEnter(Context context) {
        if (context == null) {
            return false;
        }
        // Any exception from the read, such as a ClassCastException when the key holds a
        // non-boolean, counts as a first entry. A null Context, by contrast, gives false.
        try {
            return getSharedPreferences(context).getBoolean(CART_IS_FIRST_ENTER, true);
        } catch (Exception e) {
            return true;
        }
    }

    public static void setIsFirstEnter(Context context, boolean isFirstEnter) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(CART_IS_FIRST_ENTER, isFirstEnter).apply();
        }
    }

    public static boolean getIsFirstEnterDiscovery(Context context) {
        return context == null ? false : getSharedPreferences(context).getBoolean(CART_IS_FIRST_ENTER_DISCOVERY, true);
    }

    public static void setIsFirstEnterDiscovery(Context context, boolean isFirstEnter) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(CART_IS_FIRST_ENTER_DISCOVERY, isFirstEnter).apply();
        }
    }

    public static boolean getIsShowNewGuid(Context context) {
        // Unlike most getters here, a null Context gives true, the same as an unset key.
        return context != null ? getSharedPreferences(context).getBoolean(CART_IS_SHOW_NEW_GUID, true) : true;
    }


    public static int getFastBackTopTipsTimes(Context context) {
        // An unset key and a null Context both read as 0. The setter stores whatever count it is
        // given; nothing here increments it.
        return context != null ? getSharedPreferences(context).getInt(CART_FAST_BACK_TOP, 0) : 0;
    }

    public static void setFastBackTopTipsTimes(Context context, int count) {
        if (context != null) {
            getSharedPreferences(context).edit().putInt(CART_FAST_BACK_TOP, count).apply();
        }
    }

    public static boolean getHasShowShareGuideTip(Context context) {
        // A null Context reads as true, so the tip is treated as already shown, while an unset key
        // gives false.
        return context == null ? true : getSharedPreferences(context).getBoolean(CART_HAS_SHOW_GUIDE_TIP, false);
    }

    public static void setHasShowShareGuideTip(Context context, boolean isShow) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(CART_HAS_SHOW_GUIDE_TIP, isShow).apply();
        }
    }

    public static String getActivityTextCloseDate(Context context) {
        // The date is kept as an opaque string; nothing here parses or compares it.
        return context == null ? "" : getSharedPreferences(context).getString(CART_ACTIVITY_TEXT_CLOSE_DATE, "");
    }

    public static void setActivityTextCloseDate(Context context, String date) {
        if (context != null) {
            getSharedPreferences(context).edit().putString(CART_ACTIVITY_TEXT_CLOSE_DATE, date).apply();
        }
    }
}
