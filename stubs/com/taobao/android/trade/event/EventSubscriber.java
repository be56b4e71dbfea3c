/* Stand-in for the trade event bus's EventSubscriber: a handler registered on EventService for an event id. */
package com.taobao.android.trade.event;

public interface EventSubscriber<T extends Event> {

    EventResult handleEvent(T event);

    /**
     * Read on each dispatch to choose the thread handleEvent runs on.
     */
    ThreadMode getThreadMode();
}
