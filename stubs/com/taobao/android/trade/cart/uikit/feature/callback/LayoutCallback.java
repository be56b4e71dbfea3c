/*
 * Stand-in for the UI toolkit's (uikit) layout hooks: a feature that implements it is called around its
 * view's onLayout.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

public interface LayoutCallback {

    void beforeOnLayout(boolean changed, int left, int top, int right, int bottom);

    void afterOnLayout(boolean changed, int left, int top, int right, int bottom);
}
