/*
 * Shows a promotion float layer for a shop when a coupon event arrives. canHandleThisEvent adds a
 * check for EVENT_BIZ_SHOW_COUPON to the base checks, so no other event reaches onHandleEvent. The
 * network is checked first; when offline, it shows the error toast and returns FAILURE. Otherwise,
 * a CartShopComponent parameter is wrapped in a CartPromotionFloatLayer, built with the context
 * and the engine's page track listener, and shown through the engine. Any other parameter,
 * including null, fails.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.widget.Toast;

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.alibaba.android.cart.kit.extra.promotion.CartPromotionFloatLayer;
import com.alibaba.android.cart.kit.model.CartShopComponent;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetFactory;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.Network;
import com.taobao.android.trade.event.EventResult;

public class ShowCouponsSubscriber extends AbsCartSubscriber {

    @Override
    protected boolean canHandleThisEvent(CartEvent event) {
        // Both the base check and the event id must pass, so registering this subscriber for other
        // ids has no effect.
        return super.canHandleThisEvent(event) && event.getEventId() == EventDefs.EVENT_BIZ_SHOW_COUPON;
    }

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        EventResult handleResult;
        if (!Network.available(event.getContext())) {
            ACKWidgetFactory.showToast(event.getContext(), R.string.ack_msg_network_error, Toast.LENGTH_SHORT);
            handleResult = EventResult.FAILURE;
        } else {
            Object eventParam = event.getParam();
            if (eventParam instanceof CartShopComponent) {
                CartPromotionFloatLayer cartPromotionLayer = new CartPromotionFloatLayer(event.getContext(),
                        (CartShopComponent) eventParam,
                        UserTrackManager.getPageTrackListener(event.getEngine())
                );
                event.getEngine().showFloatLayer(cartPromotionLayer);
                handleResult = EventResult.SUCCESS;
            } else {
                handleResult = EventResult.FAILURE;
            }
        }
        return handleResult;
    }
}
