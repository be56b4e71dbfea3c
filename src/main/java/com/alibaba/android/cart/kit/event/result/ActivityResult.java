/*
 * Holds the request code, result code and Intent of an onActivityResult call in public fields.
 */
package com.alibaba.android.cart.kit.event.result;

import android.content.Intent;

/**
 * 对应 onActivityResult 数据
 */
public class ActivityResult {

    public int mRequestCode;
    public int mResultCode;
    public Intent mData;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.mRequestCode = requestCode;
        this.mResultCode = resultCode;
        this.mData = data;
    }


}
