/*
 * Handles user-track events on the current thread, passing an event to doHandleEvent only when it
 * carries a context.
 */
package com.alibaba.android.cart.kit.track.subscriber;

import com.alibaba.android.cart.kit.track.AbsTrackSubscriber;
import com.alibaba.android.cart.kit.track.UserTrackEvent;
import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.ThreadMode;

public class NetSubscriber extends AbsTrackSubscriber {

    @Override
    protected EventResult onHandleEvent(UserTrackEvent event) {
        // An event without a context is never forwarded and yields FAILURE; with one, SUCCESS
        // follows the call.
        if (event.getContext() != null) {
            doHandleEvent(event);
            return EventResult.SUCCESS;
        }
        return EventResult.FAILURE;
    }

    @Override
    public ThreadMode getThreadMode() {
        return ThreadMode.CurrentThread;
    }

    public static void doHandleEvent(UserTrackEvent event) {
    }
}
