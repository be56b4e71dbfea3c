/*
 * Toggles the edit mode of the goods component passed as the event parameter, then refreshes the
 * cart engine so the view shows the new mode. NON becomes EDIT and EDIT becomes NON. Any other
 * mode is left unchanged, but the refresh still runs and the result is still SUCCESS. A null
 * parameter, or one that is not an EditableGoodsComponent, yields FAILURE and no refresh.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.model.EditableGoodsComponent;
import com.taobao.android.trade.event.EventResult;

public class EditGoodsFinishSubscriber extends AbsCartSubscriber {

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
