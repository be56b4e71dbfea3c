/*
 * Stand-in for the UI toolkit's (uikit) scroll hooks: a feature that implements it is called around its
 * view's computeScroll, and after a list has scrolled or laid out its rows.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

public interface ScrollCallback {

    void beforeComputeScroll();

    void afterComputeScroll();

    void afterOnScrollChanged(int left, int top, int oldLeft, int oldTop);
}
