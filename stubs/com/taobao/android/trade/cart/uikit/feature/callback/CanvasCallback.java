/*
 * Stand-in for the UI toolkit's (uikit) drawing hooks: a feature that implements it is called around its
 * view's draw, onDraw and dispatchDraw.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

import android.graphics.Canvas;

public interface CanvasCallback {

    void beforeDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    void beforeDispatchDraw(Canvas canvas);

    void afterDispatchDraw(Canvas canvas);

    void beforeOnDraw(Canvas canvas);

    void afterOnDraw(Canvas canvas);
}
