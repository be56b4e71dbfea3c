/*
 * Base cart-event subscriber that rejects an event lacking an engine or a context, and hands every
 * other event to the subclass handler on the main thread.
 */
package com.alibaba.android.cart.kit.core;

import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventSubscriber;
import com.taobao.android.trade.event.ThreadMode;

public abstract class AbsCartSubscriber implements EventSubscriber<CartEvent> {

    @Override
    public final EventResult handleEvent(CartEvent event) {
        if (!canHandleThisEvent(event)) {
            return EventResult.FAILURE;
        }
        return onHandleEvent(event);
    }

    /**
     * Subclasses may tighten this check; returning false makes handleEvent return FAILURE without
     * calling onHandleEvent.
     */
    protected boolean canHandleThisEvent(CartEvent event) {
        return event != null && event.getEngine() != null && event.getContext() != null;
    }

    protected abstract EventResult onHandleEvent(CartEvent event);

    public final ThreadMode getThreadMode() {
        return ThreadMode.MainThread;
    }
}
