/*
 * Contract for reporting a named event with string parameters, plus the event names and a
 * do-nothing default.
 */
package com.taobao.android.filleritem.protocol;

import java.util.Map;

public interface Tracker {

    String SHOW_DETAIL_INFO = "show_detail_info";

    String ITEM_CLICK = "item_click";

    String ADD_CART = "add_cart";

    void track(String name, Map<String, String> params);

    Tracker DEFAULT_TRACKER = new NoOpTracker();
}
