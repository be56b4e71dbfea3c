package com.alibaba.android.cart.kit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.DensityUtils;

import java.util.List;

/**
 * Row of service tags ("7天退换", "包邮"...) under a cart item: each tag is a small text in a
 * rounded box filled with its background color and outlined with its border color.
 */
public class ServicePresenterView extends LinearLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#999999");

    public ServicePresenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Replaces the tags shown; an empty or null list leaves the row empty.
     */
    public void setServices(List<ServiceTag> services) {
        removeAllViews();
        if (services == null) {
            return;
        }
        Context context = getContext();
        int gap = DensityUtils.dp2px(context, 4);
        int paddingH = DensityUtils.dp2px(context, 3);
        for (ServiceTag tag : services) {
            TextView textView = new TextView(context);
            textView.setText(tag.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setSingleLine(true);
            textView.setPadding(paddingH, 0, paddingH, 0);
            // The border color also colors the text, so a tag without a background still reads.
            int borderColor = ColorUtils.parseColor(tag.borderColor, DEFAULT_TEXT_COLOR);
            textView.setTextColor(borderColor);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DensityUtils.dp2px(context, 2));
            background.setColor(ColorUtils.parseColor(tag.bgColor, Color.TRANSPARENT));
            background.setStroke(Math.max(1, DensityUtils.dp2px(context, 0.5f)), borderColor);
            textView.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                params.leftMargin = gap;
            }
            addView(textView, params);
        }
    }

    /**
     * One tag; colors are "#RRGGBB" / "#AARRGGBB" text as the cart data sends them.
     */
    public static class ServiceTag {
        public String text;
        public String bgColor;
        public String borderColor;
    }
}
