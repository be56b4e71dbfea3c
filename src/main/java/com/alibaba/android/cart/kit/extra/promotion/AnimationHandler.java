/*
 * Drives the promotion float layer's timed transitions by handling messages on a Handler, and
 * reads and writes the layer's package-private fields directly. Show and hide each post one
 * delayed finishing message that clears the slide animation and a state flag. The fade steps
 * re-post themselves through the layer's fadeInStep and fadeOutStep until their progress counter
 * reaches its end, and each step sets the backdrop alpha from that counter.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AnimationHandler extends Handler {

    final CartPromotionFloatLayer floatLayer;

    AnimationHandler(CartPromotionFloatLayer floatLayer) {
        this.floatLayer = floatLayer;
    }

    // 1: show finished, 2: hide finished, 3: fade-out step, 4: fade-in step
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                floatLayer.contentLayout.clearAnimation();
                // The opened flag stays true for the 600 ms slide-in, and hide and back presses
                // are ignored until this message clears it.
                floatLayer.opened = false;
                break;
            }
            case 2: {
                floatLayer.contentLayout.clearAnimation();
                floatLayer.getContentView().setVisibility(View.INVISIBLE);
                floatLayer.closing = false;
                break;
            }
            case 3: {
                if (floatLayer.rootLayout != null && floatLayer.rootLayout.getBackground() != null) {
                    // Alpha scales hideProgress from the 0..500 range to 0..255: the first step
                    // leaves 480, which gives 244, and 0 gives 0.
                    floatLayer.rootLayout.getBackground().setAlpha((int) (floatLayer.hideProgress / 500.0 * 255));
                }
                if (floatLayer.hideProgress > 0) {
                    floatLayer.fadeOutStep();
                } else {
                    // The counter is reset to 500 once it reaches 0, so the next hide fades from
                    // full opacity again.
                    floatLayer.hideProgress = 500;
                    if (floatLayer.rootLayout != null && floatLayer.rootLayout.getBackground() != null) {
                        floatLayer.rootLayout.getBackground().setAlpha(0);
                    }
                }
                break;
            }
            case 4: {
                if (floatLayer.rootLayout != null && floatLayer.rootLayout.getBackground() != null) {
                    // Alpha scales showProgress from 0..300 to 0..255: 20 gives 17 and 300 gives
                    // 255, which takes 15 steps of 20 ms.
                    floatLayer.rootLayout.getBackground().setAlpha((int) (floatLayer.showProgress / 300.0 * 255));
                }
                if (floatLayer.showProgress < 300) {
                    floatLayer.fadeInStep();
                } else {
                    // The counter is reset to 0 so the next show fades in from transparent.
                    floatLayer.showProgress = 0;
                }
                break;
            }
        }
    }
}
