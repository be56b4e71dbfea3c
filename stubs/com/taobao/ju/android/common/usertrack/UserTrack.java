/*
 * Stand-in for the Ju usertrack entry UserTrack (com.taobao.ju.android.common.usertrack): the same
 * events as JUT, which logs them.
 */
package com.taobao.ju.android.common.usertrack;

import android.content.Context;

import com.taobao.ju.track.param.JParamBuilder;

public class UserTrack {

    public static void click(Context context, JParamBuilder params, boolean stayOnPage) {
        JUT.click(context, params, stayOnPage);
    }
}
