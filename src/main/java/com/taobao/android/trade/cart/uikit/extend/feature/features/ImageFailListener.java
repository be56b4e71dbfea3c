/*
 * Handles a failed image load by deciding whether retries stay allowed, marking the request ticket
 * done, clearing the feature's view and showing its error background if one is set. It then sets
 * the feature state to 3 and passes the event on to the feature's own fail listener, if any.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import com.taobao.phenix.intf.event.IPhenixListener;

class ImageFailListener implements IPhenixListener<com.taobao.phenix.intf.event.FailPhenixEvent> {

    final ImageLoadFeature feature;

    ImageFailListener(ImageLoadFeature feature) {
        this.feature = feature;
    }

    @Override
    public boolean onHappen(com.taobao.phenix.intf.event.PhenixEvent event) {
        return handleFailEvent((com.taobao.phenix.intf.event.FailPhenixEvent) event);
    }

    public boolean handleFailEvent(com.taobao.phenix.intf.event.FailPhenixEvent event) {
        // Only codes -1 and 404 set the no-retry flag; any other code clears it, so a later
        // different failure re-enables retries.
        switch (event.resultCode) {
            case -1:
            case 404:
                //此类错误不再重试
                feature.mNoRepeatOnError=true;
                break;
            default:
                feature.mNoRepeatOnError=false;
                break;
        }
        event.ticket.setDone(true);
        feature.mOriginView.setImageBitmap(null);
        if (feature.mErrorImageId != 0) {
            feature.mOriginView.setBackgroundResource(feature.mErrorImageId);
        }
        feature.mState = 3;

        if (feature.failListener != null) {
            feature.failListener.onHappen(event);
        }
        return true;
    }
}
