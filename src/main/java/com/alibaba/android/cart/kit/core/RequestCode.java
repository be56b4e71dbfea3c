/*
 * Hands out distinct startActivityForResult request codes by pre-incrementing a shared counter as
 * the static fields initialise in order, giving 101 for the first and 105 for the last.
 */
package com.alibaba.android.cart.kit.core;

/**
 * startActivityForResult() 请求Code
 *
 */
public class RequestCode {
    protected static int REQUEST_CODE_BASE = 100;

    public static final int REQUEST_CODE_TO_ORDER = ++REQUEST_CODE_BASE; // 进入下单
    public static final int REQUEST_CODE_TO_ORDER_H5 = ++REQUEST_CODE_BASE; // 进入下单H5
    public static final int REQUEST_CODE_SHOW_SKU = ++REQUEST_CODE_BASE; // 展示SKU

    public static final int REQUEST_CODE_TO_COUDAN = ++REQUEST_CODE_BASE;

    /**
     * 集团满减
     */
    public static final int REQUEST_CODE_TO_GROUP_PROMOTION = ++REQUEST_CODE_BASE;
}
