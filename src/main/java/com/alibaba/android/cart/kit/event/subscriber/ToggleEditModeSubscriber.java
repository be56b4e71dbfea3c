/*
 * Flips a CartGoodsComponent between EditMode.NON and EditMode.EDIT and refreshes the engine. A
 * null param or any other type fails without a refresh.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.android.trade.event.EventResult;

public class ToggleEditModeSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        Object obj = event.getParam();
        if (obj == null || !(obj instanceof CartGoodsComponent)) {
            return EventResult.FAILURE;
        }

        CartGoodsComponent goods = (CartGoodsComponent) obj;
        // Any other mode is left unchanged, yet the engine still refreshes and success is
        // returned.
        if (goods.getEditMode() == EditMode.NON) {
            goods.setEditMode(EditMode.EDIT);
        } else if (goods.getEditMode() == EditMode.EDIT) {
            goods.setEditMode(EditMode.NON);
        }

        // Runs after the mode change, so the refresh sees the new mode.
        event.getEngine().refresh();
        return EventResult.SUCCESS;
    }
}
