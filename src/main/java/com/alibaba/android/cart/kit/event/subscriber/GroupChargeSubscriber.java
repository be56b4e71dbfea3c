/*
 * Shows a GroupChargeFloatLayer built from the event's GroupCommitData through the engine.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.extra.groupcharge.GroupChargeFloatLayer;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupCommitData;

public class GroupChargeSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // Fails if the context is not an Activity or the param is not GroupCommitData. Both checks
        // run before the cast below.
        if (!(event.getContext() instanceof Activity) || !(event.getParam() instanceof GroupCommitData)) {
            return EventResult.FAILURE;
        }

        GroupCommitData groupCommitData = (GroupCommitData) event.getParam();
        // A null or empty charge list still returns success, just without showing a layer.
        if (groupCommitData.getGroupChargeDatas() != null && !groupCommitData.getGroupChargeDatas().isEmpty()) {
            GroupChargeFloatLayer groupChargeFloatLayer = new GroupChargeFloatLayer(event.getEngine(), groupCommitData);
            event.getEngine().showFloatLayer(groupChargeFloatLayer);
        }
        return EventResult.SUCCESS;
    }
}
