package com.taobao.cart.protocol.event;

import android.view.View;

/**
 * The host's handler of the cart's view events: the view acted on, the event id and its data.
 */
public interface ViewEventInterface {

    void onViewOperator(View view, int eventId, Object data);
}
