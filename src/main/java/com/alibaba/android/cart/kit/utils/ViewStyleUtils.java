package com.alibaba.android.cart.kit.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartGlobal;
import com.tmall.stylekit.manager.StyleManager;

import java.util.Map;

/**
 * Applies the host's styles to the kit's views. Each styled view has a key (e.g. "shop_name");
 * its style is the style kit's group of that key in the package given to
 * {@link CartGlobal#init}. A view whose key has no style keeps its layout's look.
 */
public class ViewStyleUtils {

    static final String ATTR_TEXT_COLOR = "textColor";
    static final String ATTR_TEXT_SIZE = "textSize";
    static final String ATTR_BACKGROUND_COLOR = "backgroundColor";

    private ViewStyleUtils() {
    }

    /**
     * Sets the text color, text size (sp) and background color that the style of
     * <code>key</code> gives; the text attributes apply to TextViews only.
     */
    public static void renderSingleView(View view, String key) {
        Map<String, Object> style = getStyle(key);
        if (view == null || style == null) {
            return;
        }
        String background = attribute(style, ATTR_BACKGROUND_COLOR);
        if (background != null) {
            view.setBackgroundColor(ColorUtils.parseColor(background, 0));
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String textColor = attribute(style, ATTR_TEXT_COLOR);
            if (textColor != null) {
                textView.setTextColor(ColorUtils.parseColor(textColor, textView.getCurrentTextColor()));
            }
            String textSize = attribute(style, ATTR_TEXT_SIZE);
            if (textSize != null) {
                try {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(textSize));
                } catch (NumberFormatException e) {
                    // An unreadable size keeps the layout's size.
                }
            }
        }
    }

    /**
     * @return The value of <code>attribute</code> in the style of <code>key</code>, or null when
     * the style does not set it.
     */
    public static String getViewStyleAttribute(String key, String attribute) {
        Map<String, Object> style = getStyle(key);
        return style == null ? null : attribute(style, attribute);
    }

    private static Map<String, Object> getStyle(String key) {
        // Without a style package the host has no styles for the kit.
        String pkg = CartGlobal.INSTANCE.getStyleKitPkg();
        if (pkg == null || key == null) {
            return null;
        }
        return StyleManager.getInstance().getGroupStyle(key, pkg);
    }

    private static String attribute(Map<String, Object> style, String name) {
        Object value = style.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
