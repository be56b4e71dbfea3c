/*
 * Enumerates the four runtime environments a cart package can report.
 */
package com.alibaba.android.cart.kit.protocol.pkg;

/**
 * 购物车运行环境
 *
 */
public enum  ACKEnvironment {
    PRODUCT,
    STAGE,
    TEST,
    MOCK
}
