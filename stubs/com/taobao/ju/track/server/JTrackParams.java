/*
 * Stand-in for the Ju track library's server track parameters (com.taobao.ju.track.server): the
 * key/value map a list or an item carries from the server for its tracking. Null maps are taken as
 * empty.
 */
package com.taobao.ju.track.server;

import java.util.HashMap;
import java.util.Map;

public class JTrackParams extends HashMap<String, Object> {

    @Override
    public void putAll(Map<? extends String, ?> m) {
        if (m != null) {
            super.putAll(m);
        }
    }

    /** A new map with base's entries, then extra's on top of them. */
    public static JTrackParams addAll(JTrackParams base, JTrackParams extra) {
        JTrackParams merged = new JTrackParams();
        merged.putAll(base);
        merged.putAll(extra);
        return merged;
    }
}
