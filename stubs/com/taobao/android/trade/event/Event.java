/* Stand-in for the trade event bus's Event: what EventService.postEvent carries, keyed by its id. */
package com.taobao.android.trade.event;

public interface Event {

    /**
     * The id the event is dispatched under; the subscribers registered for it receive the event.
     */
    int getEventId();
}
