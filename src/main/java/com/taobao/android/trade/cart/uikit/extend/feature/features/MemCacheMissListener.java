package com.taobao.android.trade.cart.uikit.extend.feature.features;

import com.taobao.phenix.intf.event.IPhenixListener;

class MemCacheMissListener implements IPhenixListener<com.taobao.phenix.intf.event.MemCacheMissPhenixEvent> {

    final ImageLoadFeature feature;

    MemCacheMissListener(ImageLoadFeature feature) {
        this.feature = feature;
    }

    @Override
    public boolean onHappen(com.taobao.phenix.intf.event.PhenixEvent event) {
        return handleMemCacheMiss((com.taobao.phenix.intf.event.MemCacheMissPhenixEvent) (Object) event);
    }

    public boolean handleMemCacheMiss(com.taobao.phenix.intf.event.MemCacheMissPhenixEvent event) {
        String m="!!! MemCacheMissPhenixEvent _onHappen" + feature.mState + "url:" + feature.mUrl;
        // A placeholder resource id wins over the foreground drawable. It goes to the background,
        // so the bitmap is cleared to let it show.
        if (feature.mPlaceholdResourceId != 0) {
            String m2="image load feature mem cache miss show placehold:" + feature.mUrl;
            feature.mOriginView.setImageBitmap(null);
            feature.mOriginView.setBackgroundResource(feature.mPlaceholdResourceId);
        } else if (feature.mPlaceholdForground != null) {
            String m3="image load feature mem cache miss show placehold forground:" + feature.mUrl;
            feature.mOriginView.setImageDrawable(feature.mPlaceholdForground);
        } else {
            // With neither placeholder set, the view is left empty.
            feature.mOriginView.setImageBitmap(null);
        }
        return false;
    }

}
