package com.alibaba.android.cart.kit.core;

import android.util.Log;

import com.alibaba.android.cart.kit.protocol.log.ACKLog;

/**
 * 编辑模式
 */
public enum EditMode {
    /**
     * Indicates that not in edit mode.
     */
    NON,
    /**
     * Indicates that go into edit mode.
     */
    EDIT,
    /**
     * Indicates that all instances contained in cart list will be in edit mode.
     */
    EDIT_ALL;

    private static final String LOG_TAG = "EditMode";

    /**
     * Names are matched exactly, including case. Unknown names fall back to NON, and so does null,
     * because valueOf then throws and the exception is caught.
     */
    public static EditMode parse(String mode) {
        EditMode editMode;
        try {
            editMode = Enum.valueOf(EditMode.class, mode);
        } catch (Exception e) {
            editMode = NON;
            ACKLog.d(LOG_TAG, Log.getStackTraceString(e));
        }
        return editMode;
    }
}
