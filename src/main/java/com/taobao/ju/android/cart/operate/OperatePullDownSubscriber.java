/*
 * Handles the cart's pull-down refresh event, which OperateContainer registers in configContainer.
 * It finds the container by CONTAINER_KEY and clears its request flag, so the container's next
 * requestData queries again.
 */
package com.taobao.ju.android.cart.operate;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;

/**
 * 购物车下拉刷新事件的订阅者，重置运营位数据的获取状态
 */
public class OperatePullDownSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {

        if (null != event.getEngine()) {
            ContainerManager containerManager = event.getEngine().getContainerManager();
            if (null != containerManager) {
                BaseContainer recommendContainer = containerManager.getContainer(OperateContainer.CONTAINER_KEY);
                if (null != recommendContainer && recommendContainer instanceof OperateContainer) {
                    ((OperateContainer)recommendContainer).resetIsGetOperateSuccess();
                }
            }

            // Returns SUCCESS whenever an engine exists, even when no operate container is found;
            // only a missing engine yields FAILURE.
            return EventResult.SUCCESS;
        }
        return EventResult.FAILURE;
    }

}
