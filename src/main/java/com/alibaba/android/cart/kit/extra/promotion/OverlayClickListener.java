/*
 * Closes the float layer when its top view is tapped, through the same hide path as the close
 * button.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final CartPromotionFloatLayer floatLayer;

    OverlayClickListener(CartPromotionFloatLayer floatLayer) {
        this.floatLayer = floatLayer;
    }

    @Override
    public void onClick(View v) {
        floatLayer.hide();
    }
}
