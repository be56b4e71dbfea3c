/*
 * Stand-in for Ju usertrack (com.taobao.ju.android.common.usertrack.JUT): each event is written to
 * android.util.Log (tag "JUT") with the page (the screen's class), the control name and parameters.
 */
package com.taobao.ju.android.common.usertrack;

import android.content.Context;
import android.util.Log;

import com.taobao.ju.track.param.JExtParamBuilder;
import com.taobao.ju.track.param.JParamBuilder;

public class JUT {
    public static final String TAG = "JUT";

    /** stayOnPage: false for clicks that open another page. */
    public static void click(Context context, JParamBuilder params, boolean stayOnPage) {
        String page = context == null ? "-" : context.getClass().getSimpleName();
        Log.i(TAG, "click page=" + page + " ctrl=" + params + " stayOnPage=" + stayOnPage);
    }

    public static void ext(JExtParamBuilder params) {
        Log.i(TAG, "ext " + params);
    }
}
