/*
 * On a memory cache miss, fills the feature's view with a placeholder while the image loads.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import com.taobao.phenix.intf.event.IPhenixListener;

class MemCacheMissListener implements IPhenixListener<com.taobao.phenix.intf.event.MemCacheMissPhenixEvent> {

    final ImageLoadFeature feature;

    MemCacheMissListener(ImageLoadFeature feature) {
        this.feature = feature;
    }

    @Override
    public boolean onHappen(com.taobao.phenix.intf.event.PhenixEvent event) {
        return handleMemCacheMiss((com.taobao.phenix.intf.event.MemCacheMissPhenixEvent) event);
    }

    public boolean handleMemCacheMiss(com.taobao.phenix.intf.event.MemCacheMissPhenixEvent event) {
        // A nonzero background resource id wins even when a foreground drawable is also set; the
        // bitmap is cleared first so the background shows through.
        if (feature.mPlaceholdResourceId != 0) {
            feature.mOriginView.setImageBitmap(null);
            feature.mOriginView.setBackgroundResource(feature.mPlaceholdResourceId);
        } else if (feature.mPlaceholdForground != null) {
            feature.mOriginView.setImageDrawable(feature.mPlaceholdForground);
        } else {
            feature.mOriginView.setImageBitmap(null);
        }
        // Returns false in every branch, unlike the fail handler, which returns true.
        return false;
    }

}
