/*
 * On a failed cart query, hides the bottom loading container with a reload and, when the engine's
 * context is a JuCartActivity, asks it to reset its pull-up status. Returns FAILURE only when the
 * event carries no engine.
 */
package com.taobao.ju.android.cart.bottomloading;

import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.JuCartActivity;

public class QueryErrorEvent extends com.alibaba.android.cart.kit.core.CartEventSubscriber {
    private com.alibaba.android.cart.kit.core.BaseCartCore engine;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        //先判断，是否有value
        if (event.getEngine() != null) {
            EventResult result = EventResult.SUCCESS;
            engine = event.getEngine();
            ContainerManager manager = engine.getContainerManager();
            if (manager != null) {
                // Passing true for reload makes LoadingContainer.setShowing refresh the adapter if
                // the footer was visible.
                manager.setContainerShowing(LoadingContainer.CONTAINER_KEY, false, true);
            }
            // Exceptions from the activity call are printed and do not change the SUCCESS result.
            try {
                if (engine.getContext() != null && engine.getContext() instanceof JuCartActivity) {
                    ((JuCartActivity) engine.getContext()).doResetPullUpStatus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return EventResult.FAILURE;
        }
    }
}
