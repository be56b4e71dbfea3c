/*
 * Keeps cart float layers as views added to the activity's content frame, one per tag, and tracks
 * the window's visible height. show replaces any layer with the same tag, sizes the new one to the
 * cart page height and notifies it. A global-layout listener changes every layer's height by the
 * same amount whenever the visible display frame grows or shrinks, for example when an input
 * method covers part of the window. Back presses and teardown go to all registered layers.
 */
package com.alibaba.android.cart.kit.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.utils.ViewMetrics;

import java.util.Collection;
import java.util.Hashtable;

class CartFloatLayerManager {

    private AbsCartEngine mEngine;
    private FrameLayout mContentParent;

    /**
     * Registered layers keyed by tag; the same tag is also set on each content view, so
     * removeFloatLayerView can find that view in the content frame.
     */
    private Hashtable<String, ICartFloatLayer> mFloatLayers = new Hashtable<>();

    /**
     * Visible height at the last check, the baseline for the next height delta.
     */
    private int mUsableHeightPrevious = 0;

    /**
     * 创建一个布局管理器来添加/删除购物车浮层内容.
     */
    CartFloatLayerManager(AbsCartEngine engine) {
        mEngine = engine;
        mContentParent = (FrameLayout) mEngine.getContext().getWindow().getDecorView().findViewById(android.R.id.content);
        mUsableHeightPrevious = computeUsableHeight();
        // Runs on each global layout of the content frame, so height changes are picked up without
        // any call from the engine.
        mContentParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkUsableHeight(computeUsableHeight());
            }
        });
    }

    /**
     * 展示购物车浮层
     */
    void show(ICartFloatLayer floatLayer) {
        // Height is the bottom container's bottom edge minus any shown action bar, e.g. 1800 − 150
        // = 1650 pixels, and the layer is placed at the top.
        int cartPageContentHeight = computeFloatLayerShowPosition();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cartPageContentHeight);
        layoutParams.gravity = Gravity.TOP;
        show(floatLayer, layoutParams);
    }

    synchronized void show(ICartFloatLayer floatLayer, ViewGroup.LayoutParams lp) {
        if (floatLayer == null) {
            return;
        }
        if (floatLayer.getContentView() == null) {
            return;
        }

        // Any view and registry entry under the same tag are dropped first, so showing a layer
        // twice leaves one copy.
        String tag = floatLayer.getTag();
        removeFloatLayerView(tag);
        mFloatLayers.remove(tag);

        View contentView = floatLayer.getContentView();
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that is still attached, so it is detached first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentView.setTag(tag);
        if (lp != null) {
            this.mContentParent.addView(contentView, lp);
        } else {
            this.mContentParent.addView(contentView);
        }
        mFloatLayers.put(tag, floatLayer);
        // The layer is notified only after its view is attached and registered.
        floatLayer.onShow();
    }

    private synchronized void removeFloatLayerView(String tag) {
        if (mContentParent == null || tag == null) {
            return;
        }
        View oldView = mContentParent.findViewWithTag(tag);
        if (oldView != null) {
            mContentParent.removeView(oldView);
        }
    }

    private int computeFloatLayerShowPosition() {
        int cartPageHeight = mEngine.mBottomContainer.getBottom();
        Activity activity = mEngine.getContext();
        if (activity.getActionBar() != null && activity.getActionBar().isShowing()) {
            cartPageHeight -= ViewMetrics.actionbarHeight(mEngine.getContext());
        }
        return cartPageHeight;
    }

    /**
     * Every layer gets the back press, and it counts as consumed when any layer consumed it.
     * Hashtable iteration order is not defined.
     */
    boolean onBackPressed() {
        boolean consumed = false;
        Collection<ICartFloatLayer> layers = mFloatLayers.values();
        if (layers != null && layers.size() > 0) {
            for (ICartFloatLayer layer : layers) {
                if (layer != null) {
                    consumed = layer.onBackPressed() || consumed;
                }
            }
        }
        return consumed;
    }

    void onDestroy() {
        // 移除所有的浮层
        Collection<ICartFloatLayer> layers = mFloatLayers.values();
        if (layers != null && layers.size() > 0) {
            for (ICartFloatLayer layer : layers) {
                if (layer != null) {
                    removeFloatLayerView(layer.getTag());
                }
            }
        }
        mFloatLayers.clear();
    }

    public void checkUsableHeight(int usableHeightNow) {
        // Example: the visible height drops from 1800 to 1100, so −700 is added to every layer's
        // height (a 1650 layer becomes 950), and 1100 becomes the new baseline.
        if (usableHeightNow != mUsableHeightPrevious) {
            int changedHeight = usableHeightNow - mUsableHeightPrevious;
            requestFloatLayerContentViewLayout(changedHeight);
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Visible display frame height of the window in pixels, from its top to its bottom edge.
     */
    public int computeUsableHeight() {
        Rect r = new Rect();
        mContentParent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void requestFloatLayerContentViewLayout(int changedHeight) {
        if (changedHeight == 0) {
            return;
        }
        if (mFloatLayers.size() <= 0) {
            return;
        }
        Collection<ICartFloatLayer> layers = mFloatLayers.values();
        if (layers == null || layers.size() <= 0) {
            return;
        }
        for (ICartFloatLayer layer : layers) {
            if (layer == null) {
                continue;
            }
            View layerContentView = layer.getContentView();
            if (layerContentView == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = layerContentView.getLayoutParams();
            // Adds the delta to the current height instead of recomputing it, so the layer keeps
            // any size it was shown with, shifted by the change.
            lp.height += changedHeight;
            layerContentView.setLayoutParams(lp);
            layerContentView.requestLayout();
        }
    }
}
