/*
 * Handles cart tracking events on the calling thread. processEvent returns FAILURE when the event
 * has no context; otherwise it passes the event to doHandleEvent and returns SUCCESS.
 */
package com.alibaba.android.cart.kit.track.handler;

import com.alibaba.android.cart.kit.track.BaseTrackEventHandler;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.ThreadMode;

public class CartEventHandler extends BaseTrackEventHandler {

    @Override
    protected EventResult processEvent(TrackEvent event) {
        // FAILURE is the default, so an event with a null context is never handed to
        // doHandleEvent.
        EventResult result = EventResult.FAILURE;
        if (event.getContext() != null) {
            doHandleEvent(event);
            result = EventResult.SUCCESS;
        }
        return result;
    }

    @Override
    public ThreadMode getThreadMode() {
        return ThreadMode.CurrentThread;
    }

    public static void doHandleEvent(TrackEvent event){
    }
}
