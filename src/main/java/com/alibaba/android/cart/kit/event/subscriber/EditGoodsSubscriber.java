/*
 * Switches the goods component in the event parameter between NON and EDIT mode and refreshes the
 * engine afterwards. A mode other than these two is kept as it is, yet the refresh and SUCCESS
 * still follow. A parameter that is null or not an EditableGoodsComponent returns FAILURE without
 * touching the engine.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.model.EditableGoodsComponent;
import com.taobao.android.trade.event.EventResult;

public class EditGoodsSubscriber extends AbsCartSubscriber {

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        Object param = event.getParam();
        EventResult handleResult;
        if (param != null && param instanceof EditableGoodsComponent) {
            EditableGoodsComponent editableGoodsComponent = (EditableGoodsComponent) param;
            if (editableGoodsComponent.getEditMode() == EditMode.NON) {
                editableGoodsComponent.setEditMode(EditMode.EDIT);
            } else if (editableGoodsComponent.getEditMode() == EditMode.EDIT) {
                editableGoodsComponent.setEditMode(EditMode.NON);
            }
            event.getEngine().refresh();
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }
}
