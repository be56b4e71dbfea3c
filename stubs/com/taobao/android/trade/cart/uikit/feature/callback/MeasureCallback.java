/*
 * Stand-in for the UI toolkit's (uikit) measure hooks: a feature that implements it is called around its
 * view's onMeasure.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

public interface MeasureCallback {

    void beforeOnMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void afterOnMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
