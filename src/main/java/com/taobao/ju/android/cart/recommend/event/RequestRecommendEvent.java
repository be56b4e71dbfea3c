/*
 * Handles a cart event by asking the engine's container manager to load data for the container
 * registered as "recommend_container", passing a null second argument.
 */
package com.taobao.ju.android.cart.recommend.event;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;

/**
 * 请求推荐容器的数据
 */
public class RequestRecommendEvent extends CartEventSubscriber {
    private BaseCartCore engine;
    private Activity activity;
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // FAILURE is returned only when the event carries no engine; a missing container manager
        // still gives SUCCESS, though no request is made.
        EventResult result = EventResult.FAILURE;
        if (event.getEngine() != null) {
            engine = event.getEngine();
            activity = engine.getContext();
            ContainerManager  containerManager = engine.getContainerManager();
            if (containerManager != null) {
                containerManager.doRequestData("recommend_container", null);
            }
            result = EventResult.SUCCESS;
        }
        return result;
    }
}
