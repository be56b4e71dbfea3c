/*
 * Toggles the edit mode of the shop component passed as the event parameter, registers that shop
 * with the engine's SessionState service, and refreshes the engine. The mode is switched before
 * editShop is called, so SessionState receives the shop already in its new mode. A parameter that
 * is null or not an EditableShopComponent returns FAILURE with no state change.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.SessionState;
import com.alibaba.android.cart.kit.model.EditableShopComponent;
import com.taobao.android.trade.event.EventResult;

public class EditShopSubscriber extends AbsCartSubscriber {

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        Object param = event.getParam();
        EventResult handleResult;
        if (param != null && param instanceof EditableShopComponent) {
            // edit mode changed
            EditableShopComponent editableShopComponent = (EditableShopComponent) param;
            if (editableShopComponent.getEditMode() == EditMode.NON) {
                editableShopComponent.setEditMode(EditMode.EDIT);
            } else if (editableShopComponent.getEditMode() == EditMode.EDIT) {
                editableShopComponent.setEditMode(EditMode.NON);
            }

            // The engine must supply a SessionState service here. editShop is called even when the
            // mode was neither NON nor EDIT and therefore did not change.
            AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine = event.getEngine();
            SessionState sessionState = engine.getService(SessionState.class);
            sessionState.editShop(editableShopComponent);

            engine.refresh();
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }
}
