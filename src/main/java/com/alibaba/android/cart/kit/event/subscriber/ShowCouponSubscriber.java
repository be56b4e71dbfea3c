/*
 * Shows the shop promotion float layer for a CartShopData param. isEventValid narrows the base
 * check to EVENT_BIZ_SHOW_COUPON, so other event ids never reach handleValidEvent. When there is
 * no network, the handler shows an error toast and fails before inspecting the param.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.extra.promotion.CartPromotionFloatLayer;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;

public class ShowCouponSubscriber extends CartEventSubscriber {

    @Override
    protected boolean isEventValid(CartEvent event) {
        // The base validity check runs first, and the event id must also match.
        return super.isEventValid(event) && event.getEventId() == EventCodes.EVENT_BIZ_SHOW_COUPON;
    }

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            return EventResult.FAILURE;
        }
        Object o = event.getParam();
        if (o instanceof CartShopData) {
            // The layer is built from the context, the shop data and the engine's page track
            // listener.
            event.getEngine().showFloatLayer(new CartPromotionFloatLayer(event.getContext(), (CartShopData) o, UserTrackManager.getPageTrackListener(event.getEngine())));
            return EventResult.SUCCESS;
        }
        // Any other param type, including null, fails without showing a layer.
        return EventResult.FAILURE;
    }
}
