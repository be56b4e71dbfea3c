/*
 * Turns a take tap into a network request. It remembers the tapped promotion on the float layer,
 * shows loading and sends a take request whose reply reaches the layer's remoteListener. A null
 * promotion is ignored.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import com.alibaba.android.cart.kit.extra.promotion.model.PromotionInfo;
import com.alibaba.android.cart.kit.protocol.login.LoginFacade;

class PromotionTakeListener implements OnPromotionListener {

    final CartPromotionFloatLayer floatLayer;

    PromotionTakeListener(CartPromotionFloatLayer floatLayer) {
        this.floatLayer = floatLayer;
    }

    @Override
    public void onPromotionTake(PromotionInfo info) {
        if (info != null) {
            // Stored before the request is sent, so the reply can update this row's owned count.
            floatLayer.selectedPromotion = info;
            floatLayer.showLoading();
            PromotionRequests.takePromotion(LoginFacade.getSid(), info.getActivityId(),
                                            info.getSellerId(), info.getType(), floatLayer.remoteListener);
        }
    }
}
