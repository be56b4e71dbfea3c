/*
 * Closes the promotion float layer when its close button is tapped, through hide, which ignores
 * taps during the opening slide.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CartPromotionFloatLayer floatLayer;

    CloseClickListener(CartPromotionFloatLayer floatLayer) {
        this.floatLayer = floatLayer;
    }

    @Override
    public void onClick(View v) {
        floatLayer.hide();
    }
}
