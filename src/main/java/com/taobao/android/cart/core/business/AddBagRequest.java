package com.taobao.android.cart.core.business;

/**
 * What CartAddToBagModule adds to the cart: an item, its SKU (null: none) and the count.
 */
public class AddBagRequest {
    public String mItemId;
    public String mSkuId;
    public long mNum;
}
