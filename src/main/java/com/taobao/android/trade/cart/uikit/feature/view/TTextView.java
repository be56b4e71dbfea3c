/*
 * Wraps a TextView so that a list of pluggable features can run code around each measure, layout,
 * draw, touch, focus and scroll callback. The constructor builds a FeatureList bound to this view
 * and initialises it from the XML attributes. Each overridden hook calls the matching "before"
 * method on every feature that implements that callback interface, in list order. It then runs the
 * TextView implementation and calls the "after" methods in reverse order. Features are added,
 * found and removed by class through methods that forward straight to that list.
 */
package com.taobao.android.trade.cart.uikit.feature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.taobao.android.trade.cart.uikit.feature.callback.CanvasCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.FocusCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.LayoutCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.MeasureCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.ScrollCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.TouchEventCallback;
import com.taobao.android.trade.cart.uikit.feature.features.Feature;
import com.taobao.android.trade.cart.uikit.utils.FeatureList;
import com.taobao.android.trade.cart.uikit.utils.IFeatureList;

/**
 * Description:可设置 Feature 的 TextView.
 */
public class TTextView extends TextView implements ViewHelper, IFeatureList<TextView> {
    /**
     * Iterated by every hook below, so adding or removing a feature changes which callbacks run on
     * the next pass.
     */
    private FeatureList<TextView> mFeatureList;

    /**
     * Chains to the three-argument constructor with no attributes and a zero default style, so
     * every constructor ends up creating and initialising the feature list.
     */
    public TTextView(Context context) {
        this(context, null);
    }

    public TTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to this view first, then initialised from the same context, attributes and default
        // style the TextView received.
        mFeatureList = new FeatureList<>(this);
        mFeatureList.init(context, attrs, defStyleAttr);
    }

    /**
     * Before-hooks run first to last and after-hooks last to first, so features nest like
     * brackets: with features A and B the order is A.before, B.before, the TextView measure,
     * B.after, A.after. Every hook below repeats this pattern, and with an empty list each hook
     * behaves like a plain TextView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof MeasureCallback) {
                MeasureCallback measureCallback = (MeasureCallback) feature;
                measureCallback.beforeOnMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Walks by index backwards to reverse the order, so the list must support size and indexed
        // get as well as iteration.
        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof MeasureCallback) {
                MeasureCallback measureCallback = (MeasureCallback) feature;
                measureCallback.afterOnMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof LayoutCallback) {
                LayoutCallback layoutCallback = (LayoutCallback) feature;
                layoutCallback.beforeOnLayout(changed, left, top, right, bottom);
            }
        }

        super.onLayout(changed, left, top, right, bottom);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof LayoutCallback) {
                LayoutCallback layoutCallback = (LayoutCallback) feature;
                layoutCallback.afterOnLayout(changed, left, top, right, bottom);
            }
        }
    }

    /**
     * Wraps the whole View.draw pass, which itself calls onDraw and dispatchDraw, so a
     * CanvasCallback sees beforeDraw first and afterDraw last around those inner pairs.
     */
    @Override
    public void draw(Canvas canvas) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.beforeDraw(canvas);
            }
        }

        super.draw(canvas);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.afterDraw(canvas);
            }
        }
    }

    /**
     * Called from View.draw after onDraw; a TextView is not a ViewGroup, so this pair brackets a
     * pass that draws no children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.beforeDispatchDraw(canvas);
            }
        }

        super.dispatchDraw(canvas);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.afterDispatchDraw(canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.beforeOnDraw(canvas);
            }
        }

        super.onDraw(canvas);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof CanvasCallback) {
                CanvasCallback canvasCallback = (CanvasCallback) feature;
                canvasCallback.afterOnDraw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof TouchEventCallback) {
                TouchEventCallback touchEventCallback = (TouchEventCallback) feature;
                touchEventCallback.beforeOnTouchEvent(event);
            }
        }

        // The handler's result is stored and returned unchanged after the after-hooks, so features
        // can observe the event but do not change the returned value.
        boolean on = super.onTouchEvent(event);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof TouchEventCallback) {
                TouchEventCallback touchEventCallback = (TouchEventCallback) feature;
                touchEventCallback.afterOnTouchEvent(event);
            }
        }
        return on;
    }



    /**
     * Sits one level above onTouchEvent: unless an OnTouchListener consumes the event first, a
     * feature sees beforeDispatchTouchEvent, beforeOnTouchEvent, afterOnTouchEvent,
     * afterDispatchTouchEvent for one event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof TouchEventCallback) {
                TouchEventCallback touchEventCallback = (TouchEventCallback) feature;
                touchEventCallback.beforeDispatchTouchEvent(event);
            }
        }

        boolean on = super.dispatchTouchEvent(event);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof TouchEventCallback) {
                TouchEventCallback touchEventCallback = (TouchEventCallback) feature;
                touchEventCallback.afterDispatchTouchEvent(event);
            }
        }
        return on;
    }

    @Override
    public void setMeasuredDimension(long measuredWidth, long measuredHeight) {
        // Implements ViewHelper by narrowing both values to int for the framework setter; the cast
        // keeps the low 32 bits, so only values inside int range pass through as given, e.g. 300L
        // becomes 300.
        super.setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
    }

    /**
     * FocusCallback features get the same nested pair for view focus changes here and for window
     * focus changes below, with the arguments passed through unchanged.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof FocusCallback) {
                FocusCallback focusCallback = (FocusCallback) feature;
                focusCallback.beforeOnFocusChanged(gainFocus, direction, previouslyFocusedRect);
            }
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof FocusCallback) {
                FocusCallback focusCallback = (FocusCallback) feature;
                focusCallback.afterOnFocusChanged(gainFocus, direction, previouslyFocusedRect);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof FocusCallback) {
                FocusCallback focusCallback = (FocusCallback) feature;
                focusCallback.beforeOnWindowFocusChanged(hasWindowFocus);
            }
        }

        super.onWindowFocusChanged(hasWindowFocus);

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof FocusCallback) {
                FocusCallback focusCallback = (FocusCallback) feature;
                focusCallback.afterOnWindowFocusChanged(hasWindowFocus);
            }
        }
    }

    /**
     * The framework calls this during drawing to advance scrolling; the pair lets ScrollCallback
     * features act before and after TextView updates its scroll position.
     */
    @Override
    public void computeScroll() {
        for (Feature feature : mFeatureList) {
            if (feature instanceof ScrollCallback) {
                ScrollCallback scrollCallback = (ScrollCallback) feature;
                scrollCallback.beforeComputeScroll();
            }
        }

        super.computeScroll();

        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof ScrollCallback) {
                ScrollCallback scrollCallback = (ScrollCallback) feature;
                scrollCallback.afterComputeScroll();
            }
        }
    }

    /**
     * The IFeatureList methods below only forward to mFeatureList, which decides what counts as a
     * match, a duplicate or a successful add or remove.
     */
    @Override
    public Feature<? super TextView> findFeature(Class<? extends Feature<? super TextView>> tag) {
        return mFeatureList.findFeature(tag);
    }

    @Override
    public boolean removeFeature(Class<? extends Feature<? super TextView>> tag) {
        return mFeatureList.removeFeature(tag);
    }

    @Override
    public void clearFeatures() {
        mFeatureList.clearFeatures();
    }

    /**
     * Calling this again repeats, on the same list, the attribute initialisation the constructor
     * already did.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mFeatureList.init(context, attrs, defStyleAttr);
    }

    @Override
    public boolean addFeature(Feature<? super TextView> feature) {
        return mFeatureList.addFeature(feature);
    }
}
