package com.taobao.android.trade.cart.utils;

import android.graphics.Canvas;
import android.view.View;

/**
 * Description:用来给ViewGroup调用其子View的相关方法/
 */
public interface ViewGroupHelper {
    /**
     * measure sub view
     *
     * @param child      sub view
     * @param widthSpec
     * @param heightSpec
     * @param i
     */
    void measureChild(View child, int widthSpec, int heightSpec, int i);

    /**
     * draw sub view
     *
     * @param canvas
     * @param child
     * @param drawTime
     * @param i
     */
    boolean drawChild(Canvas canvas, View child, long drawTime, int i);
}
