/*
 * Stand-in for the UI toolkit's (uikit) TListView: a ListView that holds features. It calls the touch
 * hooks of its features around dispatchTouchEvent and their scroll hook after its rows have scrolled or
 * been laid out, which is what the features added to a list here use.
 */
package com.taobao.android.trade.cart.uikit.feature.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.taobao.android.trade.cart.uikit.feature.callback.ScrollCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.TouchEventCallback;
import com.taobao.android.trade.cart.uikit.feature.features.Feature;
import com.taobao.android.trade.cart.uikit.utils.FeatureList;

public class TListView extends ListView {

    private final FeatureList<ListView> mFeatureList = new FeatureList<>(this);

    public TListView(Context context) {
        super(context);
    }

    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (Feature feature : mFeatureList) {
            if (feature instanceof TouchEventCallback) {
                ((TouchEventCallback) feature).beforeDispatchTouchEvent(event);
            }
        }
        boolean handled = super.dispatchTouchEvent(event);
        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof TouchEventCallback) {
                ((TouchEventCallback) feature).afterDispatchTouchEvent(event);
            }
        }
        return handled;
    }

    /** AbsListView calls this after each scroll of its rows and each layout of them. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // mFeatureList is still null while the ListView constructor lays out.
        if (mFeatureList == null) {
            return;
        }
        for (int i = mFeatureList.size() - 1; i >= 0; i--) {
            Feature feature = mFeatureList.get(i);
            if (feature instanceof ScrollCallback) {
                ((ScrollCallback) feature).afterOnScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public boolean addFeature(Feature<? super ListView> feature) {
        return mFeatureList.addFeature(feature);
    }
}
