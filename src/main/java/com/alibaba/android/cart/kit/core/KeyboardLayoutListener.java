/*
 * Forwards every global layout pass to FloatLayerManager with the current visible height, which
 * resizes layers only when it changed.
 */
package com.alibaba.android.cart.kit.core;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FloatLayerManager layerManager;

    KeyboardLayoutListener(FloatLayerManager layerManager) {
        this.layerManager = layerManager;
    }

    @Override
    public void onGlobalLayout() {
        layerManager.onWindowHeightChanged(layerManager.getVisibleHeight());
    }

}
