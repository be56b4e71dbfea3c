package com.taobao.android.filleritem;

/**
 * Told when adding an item to the cart failed, with the reason shown to the buyer.
 */
public interface SkuResultCallback {

    void onFail(String message);
}
