package com.taobao.android.filleritem.protocol;

import com.taobao.android.filleritem.SkuResultCallback;

/**
 * Adds an item of the drawer to the cart: show() lets the buyer choose its SKU first, add() adds one
 * without. The host implements it.
 */
public interface SkuDisplayer {

    SkuDisplayer setItemId(String itemId);

    SkuDisplayer setCallback(SkuResultCallback callback);

    void show();

    void add();
}
