/*
 * Flips an EditableShop between EditMode.NON and EditMode.EDIT, hands the shop to the engine's
 * CartEditor through editShop, and then refreshes the engine.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEditor;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.taobao.android.trade.event.EventResult;

public class ToggleShopEditSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        Object obj = event.getParam();
        if (obj == null || !(obj instanceof EditableShop)) {
            return EventResult.FAILURE;
        }

        EditableShop sellerEditable = (EditableShop) obj;
        // A shop in any other mode keeps that mode but is still passed to editShop and refreshed.
        if (sellerEditable.getEditMode() == EditMode.NON) {
            sellerEditable.setEditMode(EditMode.EDIT);
        } else if (sellerEditable.getEditMode() == EditMode.EDIT) {
            sellerEditable.setEditMode(EditMode.NON);
        }
        BaseCartCore engine = event.getEngine();
        CartEditor editor = (CartEditor) engine.getService(CartEditor.class);
        // Called after the mode change, so editShop sees the new mode. The refresh runs last,
        // after the editor has been updated.
        editor.editShop(sellerEditable);
        engine.refresh();
        return EventResult.SUCCESS;
    }
}
