/*
 * Toggles one CartGoodsComponent between EditMode.NON and EditMode.EDIT and refreshes the engine.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.android.trade.event.EventResult;

public class ToggleItemEditSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        Object obj = event.getParam();
        if (obj == null || !(obj instanceof CartGoodsComponent)) {
            // A null param or any other type fails before the engine is touched.
            return EventResult.FAILURE;
        }

        CartGoodsComponent item = (CartGoodsComponent) obj;
        // Modes other than NON and EDIT stay as they are, but the refresh and success still
        // follow.
        if (item.getEditMode() == EditMode.NON) {
            item.setEditMode(EditMode.EDIT);
        } else if (item.getEditMode() == EditMode.EDIT) {
            item.setEditMode(EditMode.NON);
        }

        event.getEngine().refresh();
        return EventResult.SUCCESS;
    }
}
