/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that reads and writes
 * cart flags: whether the activity banner and new-user guide show, the first-entry markers,
 * whether recommendations are open, and a banner image URL. One Editor is taken in the constructor
 * and reused by every setter, so all setters stage their edits in the same pending change set.
 * Boolean getters default to true when the key is absent, so on a fresh install every flag reads
 * as on.
 */
package com.taobao.android.trade.cart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

@SuppressLint("CommitPrefEdits")
public class CartPreferences {
    public static final String CART_IS_SHOW_ACTIVITY = "cartIsShowActivity";
    public static final String CART_ACTIVITY_IMAGE_URL = "cartActivityImageUrl";
    public static final String CART_IS_SHOW_NEW_GUID = "cartIsShowNewGuid";
    public static final String CART_IS_FIRST_ENTER = "cartIsFirstEnter";
    public static final String CART_IS_FIRST_ENTER_DISCOVERY = "cartIsFirstEnterDiscovery";
    public static final String CART_IS_RECOMMEND_OPEN = "cartIsRecommendOpen";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static CartPreferences instance = null;

    /**
     * Keeps whichever Context arrives first; later calls return that same instance and ignore
     * their argument.
     */
    public static CartPreferences getPreferences(Context context) {
        if (instance == null)
            instance = new CartPreferences(context);
        return instance;
    }

    private CartPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public boolean getIsShowCartActivity() {
        return preferences.getBoolean(CART_IS_SHOW_ACTIVITY, true);
    }

    public void setIsShowCartActivity(boolean isShow) {
        editor.putBoolean(CART_IS_SHOW_ACTIVITY, isShow).commit();
    }

    public String getCartActivityImageUrl() {
        // Returns the empty string when no URL has been stored.
        return preferences.getString(CART_ACTIVITY_IMAGE_URL, "");
    }

    public void setCartAcitivityImageUrl(String url) {
        editor.putString(CART_ACTIVITY_IMAGE_URL, url);
    }

    public void setIsShowNewGuid(boolean isShow) {
        editor.putBoolean(CART_IS_SHOW_NEW_GUID, isShow).commit();
    }

    public boolean getIsFirstEnter() {
        return preferences.getBoolean(CART_IS_FIRST_ENTER, true);
    }

    public void setIsFirstEnter(boolean isFirst) {
        editor.putBoolean(CART_IS_FIRST_ENTER, isFirst).commit();
    }

    public boolean getIsFirstEnterDiscovery() {
        return preferences.getBoolean(CART_IS_FIRST_ENTER_DISCOVERY, true);
    }

    public void setIsFirstEnterDiscovery(boolean isFirst) {
        editor.putBoolean(CART_IS_FIRST_ENTER_DISCOVERY, isFirst).commit();
    }

    public boolean getIsShowNewGuid() {
        return preferences.getBoolean(CART_IS_SHOW_NEW_GUID, true);
    }

    public boolean getRecommendOpen() {
        return preferences.getBoolean(CART_IS_RECOMMEND_OPEN, true);
    }

    public void setRecommendOpen(boolean isOpen) {
        // Editor.apply was added in API level 9, so older devices use the synchronous commit
        // instead; apply writes to disk in the background and returns no result.
        if(Build.VERSION.SDK_INT < 9){
            editor.putBoolean(CART_IS_RECOMMEND_OPEN, isOpen).commit();
        }else{
            editor.putBoolean(CART_IS_RECOMMEND_OPEN, isOpen).apply();
        }
    }
}
