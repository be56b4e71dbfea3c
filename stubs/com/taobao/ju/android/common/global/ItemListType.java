/*
 * Stand-in for the Ju host's item list kinds (com.taobao.ju.android.common.global.ItemListType): the
 * seller's goods list is the one the cart opens.
 */
package com.taobao.ju.android.common.global;

public enum ItemListType {
    SELLERGOODS
}
