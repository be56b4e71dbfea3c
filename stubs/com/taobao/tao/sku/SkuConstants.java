/*
 * Stand-in for the SKU library's constants (com.taobao.tao.sku): where the panel was opened from.
 */
package com.taobao.tao.sku;

public class SkuConstants {
    /** Opened to add the item to the cart, so the quantity is chosen too. */
    public static final String CLICK_FROM_ADDCART = "from_addcart";
}
