package com.alibaba.android.cart.kit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alibaba.android.cart.kit.utils.IconFont;

/**
 * TextView drawing its text with the kit's icon font, so glyphs such as "&amp;#xe617;" (check box)
 * show as icons. The shared typeface is held while the view is attached.
 */
public class IconFontTextView extends TextView {

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont();
    }

    private void applyIconFont() {
        // Without the font asset the default typeface stays.
        Typeface typeface = IconFont.refer(this);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached and attached again (recycled list rows) takes the font back.
        applyIconFont();
    }

    @Override
    protected void onDetachedFromWindow() {
        IconFont.unRefer(this);
        super.onDetachedFromWindow();
    }
}
