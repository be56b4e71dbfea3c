/*
 * Stand-in for the UI toolkit's (uikit) FeatureList: the features of one view, in the order they were
 * added, at most one of each class.
 */
package com.taobao.android.trade.cart.uikit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.trade.cart.uikit.feature.features.Feature;

import java.util.ArrayList;

public class FeatureList<T extends View> extends ArrayList<Feature<? super T>> implements IFeatureList<T> {

    private final T mHost;

    public FeatureList(T host) {
        mHost = host;
    }

    /** No feature is declared in layout attributes here, so there is nothing to read. */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public Feature<? super T> findFeature(Class<? extends Feature<? super T>> tagClz) {
        for (Feature<? super T> feature : this) {
            if (feature.getClass() == tagClz) {
                return feature;
            }
        }
        return null;
    }

    @Override
    public boolean removeFeature(Class<? extends Feature<? super T>> tagClz) {
        Feature<? super T> feature = findFeature(tagClz);
        if (feature == null) {
            return false;
        }
        remove(feature);
        feature.setHost(null);
        return true;
    }

    @Override
    public boolean addFeature(Feature<? super T> feature) {
        if (feature == null || findFeature((Class) feature.getClass()) != null) {
            return false;
        }
        add(feature);
        feature.setHost(mHost);
        mHost.requestLayout();
        return true;
    }

    @Override
    public void clearFeatures() {
        for (Feature<? super T> feature : this) {
            feature.setHost(null);
        }
        clear();
    }
}
