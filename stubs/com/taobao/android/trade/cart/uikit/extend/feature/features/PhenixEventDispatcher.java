/*
 * Stand-in for the UI toolkit's (uikit) dispatcher of image-library success events to an
 * ImageLoadFeature: it shows the loaded image (here a grey placeholder, as there is no network) and tells
 * the feature's success listener.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import android.graphics.drawable.ColorDrawable;

import com.taobao.phenix.intf.event.SuccPhenixEvent;

class PhenixEventDispatcher {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private final ImageLoadFeature feature;

    PhenixEventDispatcher(ImageLoadFeature feature) {
        this.feature = feature;
    }

    /** immediate: the image is set in the same call that asked for it (false for a retried load). */
    void dispatch(SuccPhenixEvent event, boolean immediate) {
        event.immediate = immediate;
        feature.mOriginView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        feature.mState = 2;
        if (feature.succListener != null) {
            feature.succListener.onHappen(event);
        }
    }
}
