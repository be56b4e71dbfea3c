package com.taobao.cart.protocol.event;

import android.view.View;

/**
 * Receives the list cart's view events: eventId is one of EventIds (or a view id), obj its data.
 */
public interface ViewEventInterface {
    void onViewOperator(View view, int eventId, Object obj);
}
