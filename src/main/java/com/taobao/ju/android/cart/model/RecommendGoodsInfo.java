package com.taobao.ju.android.cart.model;

/**
 * An item to add to the cart: its id, the chosen SKU (null: none) and the quantity.
 */
public class RecommendGoodsInfo {
    public String mItemId;
    public String mSkuId;
    public int mNum;
}
