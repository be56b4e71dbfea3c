/*
 * Stand-in for the image library's AliImageView (an ImageView that loads its picture from a URL): there is
 * no network here, so a URL shows a plain placeholder colour and an empty URL clears the image.
 */
package com.alibaba.android.imagecompat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AliImageView extends ImageView {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public AliImageView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public AliImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
        } else {
            setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }
}
