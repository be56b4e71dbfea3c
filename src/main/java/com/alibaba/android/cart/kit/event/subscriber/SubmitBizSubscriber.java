/*
 * Turns a BizSubmitData param into an EVENT_BIZ_SUBMIT event carrying its item components, posted
 * on the same engine's event center. Any other param fails without posting.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizSubmitData;

public class SubmitBizSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        if (!(event.getParam() instanceof BizSubmitData)) {
            return EventResult.FAILURE;
        }

        event.getEngine().getEventCenter().postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SUBMIT, event.getEngine())
                .putParam(((BizSubmitData) event.getParam()).getItemComponents())
                .build());
        return EventResult.SUCCESS;
    }
}
