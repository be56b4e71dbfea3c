/*
 * Distinct int request codes, made in declaration order by pre-incrementing a counter that starts
 * at 100.
 */
package com.alibaba.android.cart.kit.core;

public class RequestCodes {
    protected static int REQUEST_CODE_BASE = 100;

    /**
     * Static initializers run from top to bottom, so TO_ORDER is 101, TO_ORDER_H5 102, SHOW_SKU
     * 103, TO_COUDAN 104 and TO_GROUP_PROMOTION 105.
     */
    public static final int REQUEST_CODE_TO_ORDER = ++REQUEST_CODE_BASE;
    public static final int REQUEST_CODE_TO_ORDER_H5 = ++REQUEST_CODE_BASE;
    public static final int REQUEST_CODE_SHOW_SKU = ++REQUEST_CODE_BASE;
    public static final int REQUEST_CODE_TO_COUDAN = ++REQUEST_CODE_BASE;
    public static final int REQUEST_CODE_TO_GROUP_PROMOTION = ++REQUEST_CODE_BASE;
}
