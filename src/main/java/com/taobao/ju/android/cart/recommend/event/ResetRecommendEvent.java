/*
 * Handles a cart event by looking up the "recommend_container" container and, when it is a
 * RecommendContainer, calling resetIsGetRecommendSuccess so its fetch-success state is cleared.
 */
package com.taobao.ju.android.cart.recommend.event;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.recommend.RecommendContainer;

/**
 * 重置推荐容器的获取成功状态
 */
public class ResetRecommendEvent extends CartEventSubscriber {
    private BaseCartCore engine;
    private Activity activity;
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // The result depends only on whether the event has an engine: a missing manager, a missing
        // container or a container of another type is skipped silently and SUCCESS is still
        // returned.
        EventResult result = EventResult.FAILURE;
        if (event.getEngine() != null) {
            engine = event.getEngine();
            activity = engine.getContext();
            ContainerManager  containerManager = engine.getContainerManager();
            if (containerManager != null) {
                BaseContainer container = containerManager.getContainer("recommend_container");
                if (container != null && container instanceof RecommendContainer) {
                    ((RecommendContainer)container).resetIsGetRecommendSuccess();
                }
            }
            result = EventResult.SUCCESS;
        }
        return result;
    }
}
