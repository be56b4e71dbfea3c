/*
 * Handles a cart event by using the event's engine to find the container registered as
 * "recommend_container" and, when it is a RecommendContainer, calling resetIsGetRecommendSuccess
 * on it. The engine and its context are stored in fields on every event. The result is SUCCESS
 * whenever the event carries an engine, even if there is no container manager or matching
 * container, and FAILURE only when the engine is null.
 */
package com.taobao.ju.android.cart.recommend.event;

import android.app.Activity;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.recommend.RecommendContainer;

/**
 * 通知Recommend下拉时的事件，收到事件时将标记变为false
 *
 */
public class RecommendPullDownSubscriber extends AbsCartSubscriber {
    
    private Activity mContext;
    
    private AbsCartEngine mEngine;
    
    public RecommendPullDownSubscriber() {
        super();
    }
    
    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        if (event.getEngine() != null) {
            mEngine = event.getEngine();
            mContext = mEngine.getContext();
            
            ContainerManager containerManager = mEngine.getContainerManager();
            if (containerManager != null) {
                BaseContainer override = containerManager.getContainer("recommend_container");
                // Containers of any other type under the same key are left unchanged.
                if (override != null && override instanceof RecommendContainer) {
                    ((RecommendContainer)override).resetIsGetRecommendSuccess();
                }
            }

            return EventResult.SUCCESS;
        }
        return EventResult.FAILURE;
    }
}
