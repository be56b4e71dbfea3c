package com.taobao.android.trade.cart.uikit.feature.view;

import android.graphics.Canvas;
import android.view.View;

/**
 * Description:用来支持Feature机制<br>
 * 用来给ViewGroup调用其子View的相关方法/
 */
public interface ViewGroupHelper {
    /**
     * measure sub view
     *
     * @param child      sub view
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @param positoin
     */
    void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec, int positoin);

    /**
     * draw sub view
     * @param canvas
     * @param child
     * @param drawingTime
     * @param position
     */
    boolean drawChild(Canvas canvas, View child, long drawingTime, int position);
}
