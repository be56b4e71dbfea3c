/*
 * Tracker that drops every event; Tracker.DEFAULT_TRACKER is an instance of it.
 */
package com.taobao.android.filleritem.protocol;

import java.util.Map;

final class NoOpTracker implements Tracker {

    @Override
    public void track(String name, Map<String, String> params) {
        // no op
    }
}
