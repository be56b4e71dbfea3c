/*
 * Handles the cart query error event. It hides the loading container with adapter notification
 * and, when the engine's context is a JuCartActivity, resets that activity's pull-up status.
 * Returns FAILURE when the event carries no engine, and SUCCESS otherwise.
 */
package com.taobao.ju.android.cart.loading;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.JuCartActivity;

public class QueryBagRequestErrorSubscriber extends CartEventSubscriber {

    /**
     * Holds the engine of the most recently handled event.
     */
    private BaseCartCore mEngine;
    @Override
    protected EventResult handleValidEvent(CartEvent cartEvent) {
        if (cartEvent.getEngine() != null) {
            mEngine = cartEvent.getEngine();
            ContainerManager containerManager = mEngine.getContainerManager();
            if (containerManager != null) {
                containerManager.setContainerShowing(LoadingContainer.CONTAINER_KEY, false, true);
            }
            // Exceptions from resetting the activity are printed and swallowed, so the event still
            // reports SUCCESS.
            try{
                if(mEngine.getContext() != null && mEngine.getContext() instanceof JuCartActivity){
                    ((JuCartActivity)mEngine.getContext()).doResetPullUpStatus();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return EventResult.SUCCESS;
        }
        return EventResult.FAILURE;
    }
}
