/*
 * Stand-in for the UI toolkit's (uikit) focus hooks: a feature that implements it is called around its
 * view's onFocusChanged and onWindowFocusChanged.
 */
package com.taobao.android.trade.cart.uikit.feature.callback;

import android.graphics.Rect;

public interface FocusCallback {

    void beforeOnFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect);

    void afterOnFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect);

    void beforeOnWindowFocusChanged(boolean hasWindowFocus);

    void afterOnWindowFocusChanged(boolean hasWindowFocus);
}
