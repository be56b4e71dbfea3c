/*
 * Stand-in for the UI toolkit's (uikit) TUrlImageView, an ImageView that loads its picture from a URL
 * through its ImageLoadFeature. There is no network here: a URL shows a grey placeholder (like the
 * AliImageView stand-in) and an empty URL clears the image.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.android.trade.cart.uikit.extend.feature.features.ImageLoadFeature;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class TUrlImageView extends ImageView {

    private final ImageLoadFeature mImageLoad = new ImageLoadFeature();

    public TUrlImageView(Context context) {
        this(context, null);
    }

    public TUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageLoad.setHost(this);
    }

    public void setImageUrl(String url) {
        mImageLoad.setImageUrl(url);
    }

    /** The listener hears of each image shown. */
    public void succListener(IPhenixListener<SuccPhenixEvent> listener) {
        mImageLoad.succListener(listener);
    }
}
