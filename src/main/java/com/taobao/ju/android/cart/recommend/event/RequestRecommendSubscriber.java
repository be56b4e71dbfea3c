/*
 * Handles a cart event by asking the engine's container manager to request data for the
 * "recommend_container" container, with null as the second argument. The engine and its context
 * are stored on every event. The result is SUCCESS whenever an engine is present, even if there is
 * no manager and no request is made.
 */
package com.taobao.ju.android.cart.recommend.event;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;

/**
 * 通知Recommend刷新的事件
 * 
 */
public class RequestRecommendSubscriber extends AbsCartSubscriber {

    private Activity mContext;

    private AbsCartEngine mEngine;

    public RequestRecommendSubscriber() {
        super();
    }

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        if (event.getEngine() != null) {
            mEngine = event.getEngine();
            mContext = mEngine.getContext();

            ContainerManager containerManager = mEngine.getContainerManager();
            if (containerManager != null){
                containerManager.doRequestData("recommend_container",null);
            }

            return EventResult.SUCCESS;
        }
        return EventResult.FAILURE;
    }
}
