/*
 * Loads one shared icon-font Typeface from app assets on the first refer, which returns null if
 * loading fails. A WeakHashMap tracks the referring views, and unRefer drops the cached font once
 * none remain, so the next refer loads it again.
 */
package com.alibaba.android.cart.kit.utils;

import android.graphics.Typeface;
import android.view.View;

import java.util.WeakHashMap;

public class IconFont {
    private static Typeface sIconfont;
    private static WeakHashMap<View, Void> sReference = new WeakHashMap<>();

    public static Typeface refer(View from) {
        if (sIconfont == null) {
            try {
                sIconfont = Typeface.createFromAsset(from.getContext().getApplicationContext().getAssets(), "ack_iconfont.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sReference.put(from, null);
        return sIconfont;
    }

    public static void unRefer(View from) {
        sReference.remove(from);
        if (sReference.size() == 0) {
            sIconfont = null;
        }
    }
}
