/*
 * Mutable cart state flags, read and written directly as public fields; isLoading reports whether
 * either the header or the footer is loading.
 */
package com.alibaba.android.cart.kit.core;

/**
 * Cart status
 *
 */
public class CartStatus {

    /**
     * 购物车是否正在编辑
     */
    public boolean mIsEditing;

    /**
     * Cart 头部是否正在加载
     */
    public boolean mIsHeaderLoading;

    /**
     * Cart 尾部是否正在加载
     */
    public boolean mIsFooterLoading;

    /**
     * Cart 是否可编辑
     */
    public boolean mIsValid  = true;

    public CartStatus() {}

    public boolean isLoading() {
        return this.mIsHeaderLoading || this.mIsFooterLoading;
    }
}
