/*
 * Stand-in for the Ju host's tracking helper (com.taobao.ju.android.common.usertrack.UserTrackHelper):
 * a click on a view or a custom event, logged by JUT.
 */
package com.taobao.ju.android.common.usertrack;

import android.view.View;

import com.taobao.ju.track.param.JExtParamBuilder;
import com.taobao.ju.track.param.JParamBuilder;

public class UserTrackHelper {

    public static void click(View view, JParamBuilder params, boolean stayOnPage) {
        JUT.click(view == null ? null : view.getContext(), params, stayOnPage);
    }

    public static void ext(JExtParamBuilder params) {
        JUT.ext(params);
    }
}
