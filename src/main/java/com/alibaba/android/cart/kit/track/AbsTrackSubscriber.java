/*
 * Base subscriber for user-track events. The final handleEvent first filters an event through
 * canHandleThisEvent and only then passes it to the subclass's onHandleEvent.
 */
package com.alibaba.android.cart.kit.track;

import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventSubscriber;
import com.taobao.android.trade.event.ThreadMode;

/**
 * Description: A abstract subscriber which encapsulates the function of user track.
 */
public abstract class AbsTrackSubscriber implements EventSubscriber<UserTrackEvent> {

    /**
     * Final so subclasses cannot skip the filter; a rejected event reports FAILURE without
     * reaching onHandleEvent.
     */
    @Override
    public final EventResult handleEvent(UserTrackEvent event) {
        if (!canHandleThisEvent(event)) {
            return EventResult.FAILURE;
        }

        return onHandleEvent(event);
    }

    /**
     * 是否可以处理这个事件
     */
    protected boolean canHandleThisEvent(UserTrackEvent event) {
        // A null context happens when the event was built without an engine, because
        // UserTrackEvent.getContext derives it from the engine.
        if (event == null || event.getContext() == null) {
            return false;
        }

        return true;
    }

    protected abstract EventResult onHandleEvent(UserTrackEvent event);

    /**
     * Handling is requested on a background thread, so subclasses should not touch views directly.
     */
    @Override
    public ThreadMode getThreadMode() {
        return ThreadMode.BackgroundThread;
    }

}
