/*
 * Turns a linkage notification from the cart SDK into an EVENT_BIZ_UPDATE_QUANTITY event on the
 * engine's event center, with the triggering item as the event param. Subscribers receive the item
 * that caused the linkage rather than the whole linkage action.
 */
package com.alibaba.android.cart.kit.core;

import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageAction;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageDelegate;

/**
 * 商品数量联动监听器
 *
 */
class QuantityLinkageListener implements LinkageDelegate {
    final BaseCartCore engine;

    QuantityLinkageListener(BaseCartCore engine) {
        this.engine = engine;
    }

    @Override
    public void respondToLinkage(LinkageAction linkage) {
        CartComponent trigger = linkage.getTrigger();
        // Triggers that are not an ItemComponent, including null, are ignored and nothing is
        // posted.
        if (trigger instanceof ItemComponent) {
            engine.eventCenter.postEvent(
                    CartEvent
                            .Builder
                            .of(EventCodes.EVENT_BIZ_UPDATE_QUANTITY, engine)
                            .putParam(trigger)
                            .build()
            );
        }
    }
}
