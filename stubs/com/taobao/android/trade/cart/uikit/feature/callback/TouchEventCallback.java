/*
 * Stand-in for the UI toolkit's (uikit) touch hooks: a feature that implements it is called around its
 * view's onTouchEvent and dispatchTouchEvent.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

import android.view.MotionEvent;

public interface TouchEventCallback {

    void beforeOnTouchEvent(MotionEvent event);

    void afterOnTouchEvent(MotionEvent event);

    void beforeDispatchTouchEvent(MotionEvent event);

    void afterDispatchTouchEvent(MotionEvent event);
}
