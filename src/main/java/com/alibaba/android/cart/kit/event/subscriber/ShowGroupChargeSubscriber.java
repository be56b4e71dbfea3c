/*
 * Shows the group charge float layer when the event context is an Activity and the parameter is
 * GroupChargeTotalData; any other combination fails. If the charge data list is null or empty, no
 * layer is shown but the result is still SUCCESS.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.extra.groupcharge.CartGroupChargeFloatLayer;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupChargeTotalData;

public class ShowGroupChargeSubscriber extends AbsCartSubscriber {

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        EventResult handleResult;
        if (event.getContext() instanceof Activity && event.getParam() instanceof GroupChargeTotalData) {
            GroupChargeTotalData groupChargeTotalData = (GroupChargeTotalData) event.getParam();
            // For example, an empty charge data list skips creating the layer, and the SUCCESS
            // below is still returned.
            if (groupChargeTotalData.getGroupChargeDatas() != null && !groupChargeTotalData.getGroupChargeDatas().isEmpty()) {
                CartGroupChargeFloatLayer cartGroupChargeFloatLayer = new CartGroupChargeFloatLayer(event.getEngine(), groupChargeTotalData);
                event.getEngine().showFloatLayer(cartGroupChargeFloatLayer);
            }
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }
}
