/*
 * Stand-in for the UI toolkit's (uikit) ImageLoadFeature, which loads a URL into an ImageView through the
 * image library. There is no network and no memory cache here: each load is a cache miss (the first-commit
 * MemCacheMissListener shows the placeholder), then the image "arrives" as a plain grey placeholder and
 * the success listener hears of it through PhenixEventDispatcher.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.android.trade.cart.uikit.feature.features.Feature;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.MemCacheMissPhenixEvent;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class ImageLoadFeature extends Feature<ImageView> {

    /** 1 while loading, 2 when shown, 3 when the load failed. */
    int mState;
    String mUrl;
    boolean mNoRepeatOnError;
    ImageView mOriginView;
    int mErrorImageId;
    int mPlaceholdResourceId;
    Drawable mPlaceholdForground;
    IPhenixListener failListener;
    IPhenixListener succListener;
    private final PhenixEventDispatcher mDispatcher = new PhenixEventDispatcher(this);

    @Override
    public void setHost(ImageView host) {
        super.setHost(host);
        mOriginView = host;
    }

    public void setImageUrl(String url) {
        mUrl = url;
        if (TextUtils.isEmpty(url)) {
            mOriginView.setImageDrawable(null);
            mState = 0;
            return;
        }
        mState = 1;
        MemCacheMissPhenixEvent miss = new MemCacheMissPhenixEvent();
        miss.url = url;
        new MemCacheMissListener(this).onHappen(miss);
        SuccPhenixEvent loaded = new SuccPhenixEvent();
        loaded.url = url;
        mDispatcher.dispatch(loaded, true);
    }

    public void succListener(IPhenixListener<SuccPhenixEvent> listener) {
        succListener = listener;
    }
}
