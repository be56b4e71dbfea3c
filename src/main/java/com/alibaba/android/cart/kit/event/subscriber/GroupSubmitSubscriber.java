/*
 * Converts a group submit into a general submit. When the parameter is GroupChargeData, it posts a
 * new EVENT_BIZ_SUBMIT on the engine's event center, carrying the group's item components.
 * instanceof is false for null, so a missing or differently typed parameter fails without posting
 * anything. SUCCESS means only that the submit event was posted.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupChargeData;

public class GroupSubmitSubscriber extends AbsCartSubscriber {

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        EventResult handleResult;
        if (event.getParam() instanceof GroupChargeData) {
            event.getEngine().getEventCenter().postEvent(CartEvent.Builder
                    .of(EventDefs.EVENT_BIZ_SUBMIT, event.getEngine())
                    .putParam(((GroupChargeData) event.getParam()).getItemComponents()).build());
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }
}
