/*
 * Places float-layer views into the activity's content frame and tracks them by tag. Each layer is
 * stored in a Hashtable under its getTag value, and the same tag is set on its view, so adding a
 * layer with an existing tag first removes the older view. Back presses are offered to every
 * layer. A global layout listener reports changes in the visible window height, and the change is
 * applied as a height delta to every layer.
 */
package com.alibaba.android.cart.kit.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.utils.DensityUtils;

import java.util.Collection;
import java.util.Hashtable;

class FloatLayerManager {

    private Hashtable<String, ICartFloatLayer> layers = new Hashtable<String, ICartFloatLayer>();
    private FrameLayout contentFrame;
    private BaseCartCore engine;
    /**
     * Visible height at the last check, used to turn each layout pass into a height delta.
     */
    private int lastWindowHeight = 0;

    /**
     * The engine's activity window must already have its content frame, which is looked up here
     * and cast to FrameLayout.
     */
    FloatLayerManager(BaseCartCore engine) {
        this.engine = engine;
        Window context = engine.getContext().getWindow();
        contentFrame = (FrameLayout) context.getDecorView().findViewById(android.R.id.content);
        // Recorded before the listener is registered, so the first layout pass compares against
        // the current height.
        lastWindowHeight = getVisibleHeight();
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }


    /**
     * float layer will be angchored under the footer view
     *
     * @param floatLayer float lay view
     */
    void addLayer(ICartFloatLayer floatLayer) {
        final int layerTop = computeLayerTop();
        // A full-width layer whose height is the computed value, placed at the top.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layerTop);
        lp.gravity = Gravity.TOP;
        addLayerWithParams(floatLayer, lp);
    }

    /**
     * @param floatLayer
     * @param params     everyone should override some granviy lp
     */
    synchronized void addLayerWithParams(ICartFloatLayer floatLayer, ViewGroup.LayoutParams params) {

        if (floatLayer != null && floatLayer.getContentView() != null) {
            final String tag = floatLayer.getTag();
            // Drops any existing view and entry with the same tag, so at most one layer is
            // registered per tag.
            removeLayerByTag(tag);
            layers.remove(tag);

            View view = floatLayer.getContentView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            // The view tag lets removeLayerByTag find the view later with findViewWithTag.
            view.setTag(tag);

            if (params != null) {
                contentFrame.addView(view, params);
            } else {
                contentFrame.addView(view);
            }

            layers.put(tag, floatLayer);

            // onShow runs only after the view is attached and registered.
            floatLayer.onShow();
        }
    }

    private synchronized void removeLayerByTag(String tag) {
        if (this.contentFrame == null || tag == null) {
            return;
        }

        View v = this.contentFrame.findViewWithTag(tag);
        if (v != null) {
            contentFrame.removeView(v);
        }
    }

    /**
     * Returns the footer's bottom edge, minus the action bar height when a visible action bar
     * exists. For example, a footer bottom of 1600 with a 150 action bar gives 1450, and with no
     * action bar gives 1600.
     */
    private int computeLayerTop() {
        final int bottom = engine.footerContainer.getBottom();

        Activity activity = engine.getContext();
        if (activity.getActionBar() == null || !activity.getActionBar().isShowing()) {
            //没有 actionbar 或者隐藏的 actionbar
            return bottom;
        } else {
            return bottom - DensityUtils.actionbarHeight(engine.getContext());
        }
    }

    boolean dispatchBackPressed() {
        Collection<ICartFloatLayer> list = layers.values();
        boolean rst = false;
        if (list != null && list.size() > 0) {
            for (ICartFloatLayer item : list) {
                // The call sits before the ||, so every layer is asked even after one returns
                // true; the result is true when any layer consumed the press.
                rst = (item != null && item.onBackPressed()) || rst;
            }
        }

        return rst;
    }


    /**
     * Removes each view by its tag, then empties the map; the layers receive no callback.
     */
    void clearLayers() {
        Collection<ICartFloatLayer> list = layers.values();
        if (list != null && list.size() > 0) {
            for (ICartFloatLayer item : list) {
                if (item != null) {
                    removeLayerByTag(item.getTag());
                }
            }
        }
        layers.clear();
    }

    void onWindowHeightChanged(int newHeight) {
        if (newHeight != lastWindowHeight) {
            // For example, a visible height falling from 1800 to 1100 gives a delta of -700, and
            // every layer shrinks by 700; returning to 1800 adds the 700 back.
            final int deltaHeight = newHeight - lastWindowHeight;
            resizeLayers(deltaHeight);
            lastWindowHeight = newHeight;
        }
    }

    /**
     * Height of the window's visible display frame, which leaves out the area covered by system
     * windows.
     */
    final int getVisibleHeight() {
        Rect rect = new Rect();
        contentFrame.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void resizeLayers(int deltaHeight) {
        if (deltaHeight == 0 || layers.size() <= 0) {
            return;
        }

        Collection<ICartFloatLayer> list = layers.values();
        if (list != null && list.size() > 0) {
            for (ICartFloatLayer item : list) {
                if (item != null) {
                    View floatView = item.getContentView();
                    if (floatView == null) {
                        continue;
                    }
                    ViewGroup.LayoutParams params = floatView.getLayoutParams();

                    // Adds the delta to each layer's current height instead of setting an absolute
                    // value.
                    params.height += deltaHeight;
                    floatView.setLayoutParams(params);
                    floatView.requestLayout();
                }
            }
        }
    }
}
