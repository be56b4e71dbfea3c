/*
 * Relays the six lifecycle events (create, start, resume, pause, stop, destroy) from the cart
 * event bus to the matching ContainerManager method, one call per event. Those events report
 * SUCCESS, and a null event or any other id reports FAILURE.
 */
package com.alibaba.android.cart.kit.core.container;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.EventResult;

class ContainerEventHandler extends CartEventSubscriber {

    /**
     * Set once at construction; every handled event is forwarded to it, so it must be non-null
     * before events arrive.
     */
    final ContainerManager manager;

    ContainerEventHandler(ContainerManager manager) {
        this.manager = manager;
    }

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        if (event != null) {
            int eventId = event.getEventId();
            if (eventId == EventCodes.EVENT_ON_CREATE) {
                manager.onCreate();
                return EventResult.SUCCESS;
            } else if (eventId == EventCodes.EVENT_ON_START) {
                manager.onStart();
                return EventResult.SUCCESS;
            } else if (eventId == EventCodes.EVENT_ON_RESUME) {
                manager.onResume();
                return EventResult.SUCCESS;
            } else if (eventId == EventCodes.EVENT_ON_PAUSE) {
                manager.onPause();
                return EventResult.SUCCESS;
            } else if (eventId == EventCodes.EVENT_ON_STOP) {
                manager.onStop();
                return EventResult.SUCCESS;
            } else if (eventId == EventCodes.EVENT_ON_DESTROY) {
                manager.onDestroy();
                return EventResult.SUCCESS;
            }
        }

        // Null events and ids outside the six lifecycle codes fall through to here without
        // touching the manager.
        return EventResult.FAILURE;
    }
}
