/*
 * Stand-in for the Ju host's list entry base (com.taobao.ju.android.common.model.MixType): any entry of
 * a Ju list, with the tracking parameters the server sends for it.
 */
package com.taobao.ju.android.common.model;

import com.taobao.ju.track.server.JTrackParams;

public class MixType {
    public JTrackParams trackParams;
}
