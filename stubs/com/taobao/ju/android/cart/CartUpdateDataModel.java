/*
 * Stand-in for the cart SDK's quantity change result (CartUpdateDataModel, a library class the glue
 * names without its package).
 */
package com.taobao.ju.android.cart;

public class CartUpdateDataModel {

    public long cartTotalCountRemain;
}
