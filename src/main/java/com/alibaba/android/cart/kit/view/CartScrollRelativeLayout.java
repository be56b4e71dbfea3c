package com.alibaba.android.cart.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * RelativeLayout whose content slides vertically by scrolling: the float layers use it to slide
 * their content up into view and back down out of it.
 */
public class CartScrollRelativeLayout extends RelativeLayout {

    private final Scroller scroller;

    public CartScrollRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /**
     * Slides the content up into place from <code>distance</code> pixels below it.
     */
    public void smoothScrollOut(int distance, int duration) {
        scroller.forceFinished(true);
        scrollTo(0, -distance);
        scroller.startScroll(0, -distance, 0, distance, duration);
        invalidate();
    }

    /**
     * Slides the content from where it is down to <code>distance</code> pixels below its place.
     */
    public void smoothScrollIn(int distance, int duration) {
        scroller.forceFinished(true);
        int startY = getScrollY();
        scroller.startScroll(0, startY, 0, -distance - startY, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
