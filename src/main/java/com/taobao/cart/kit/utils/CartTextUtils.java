package com.taobao.cart.kit.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Texts and links of the list cart's rows.
 */
public class CartTextUtils {
    /**
     * The text to show for a possibly missing value ("" for null).
     */
    public static String getCartTextViewString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The full link of a picture: the cart data gives pictures without scheme ("//img..."), which
     * get https.
     */
    public static String getOriPicLinker(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /**
     * Shows text in the view, or hides the view when the text is empty.
     */
    public static void setTextDefaultGone(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
