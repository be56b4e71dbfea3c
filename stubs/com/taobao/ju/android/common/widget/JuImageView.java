/*
 * Stand-in for the Ju host's network image view (com.taobao.ju.android.common.widget.JuImageView).
 * Nothing is downloaded on this host: the view keeps the URL it was asked to show, for tests to read.
 */
package com.taobao.ju.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JuImageView extends ImageView {
    private String mImageUrl;

    public JuImageView(Context context) {
        super(context);
    }

    public JuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
