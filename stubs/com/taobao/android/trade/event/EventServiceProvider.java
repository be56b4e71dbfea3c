/* Stand-in for the trade event bus's EventServiceProvider: one EventService per Context (the cart's Activity). */
package com.taobao.android.trade.event;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class EventServiceProvider {

    private static final Map<Context, EventService> SERVICES = new WeakHashMap<Context, EventService>();

    private EventServiceProvider() {
    }

    /**
     * The same context gets the same service until destroy(context).
     */
    public static synchronized EventService getInstance(Context context) {
        EventService service = SERVICES.get(context);
        if (service == null) {
            service = new EventService();
            SERVICES.put(context, service);
        }
        return service;
    }

    /**
     * Drops the context's service and all its subscribers; a later getInstance makes a new one.
     */
    public static synchronized void destroy(Context context) {
        EventService service = SERVICES.remove(context);
        if (service != null) {
            service.clear();
        }
    }
}
