/*
 * Stand-in for the cart SDK's add-to-cart result (CartAddBagModel, a library class the glue names
 * without its package).
 */
package com.taobao.ju.android.cart;

public class CartAddBagModel {
}
