/*
 * Carries the request code, result code and result Intent of an activity result as public fields,
 * each set once by the constructor.
 */
package com.alibaba.android.cart.kit.event.bean;

import android.content.Intent;

public class OnActivityResultBean {
    public int mRequestCode;
    public int mResultCode;
    public Intent mData;

    public OnActivityResultBean(int requestCode, int resultCode, Intent data) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mData = data;
    }
}
