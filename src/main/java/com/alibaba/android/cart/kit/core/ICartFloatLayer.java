/*
 * Contract for a cart layer with a view, a tag, a show hook and a back-press hook.
 */
package com.alibaba.android.cart.kit.core;

import android.view.View;

/**
 * 购物车悬浮层
 */
public interface ICartFloatLayer {
    public boolean onBackPressed();

    public String getTag();

    public View getContentView();

    public void onShow();
}
