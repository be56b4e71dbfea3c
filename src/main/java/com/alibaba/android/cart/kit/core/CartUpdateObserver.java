/*
 * Reacts to notifications from a java.util.Observable either by posting a promotion-changed tips
 * event or by asking the engine to refresh.
 */
package com.alibaba.android.cart.kit.core;

import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.event.result.DialogText;
import com.alibaba.android.cart.kit.feature.ForceReloadInfo;

import java.util.Observable;
import java.util.Observer;

/**
 * Cart Update observer
 *
 */
class CartUpdateObserver implements Observer {
    final BaseCartCore engine;

    CartUpdateObserver(BaseCartCore engine) {
        this.engine = engine;
    }

    @Override
    public void update(Observable o, final Object data) {
        // A ForceReloadInfo payload becomes EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS, with its title
        // and text packed into a DialogText, and this branch does no refresh.
        if (data instanceof ForceReloadInfo) {
            ForceReloadInfo info = (ForceReloadInfo) data;
            engine.eventCenter.postEvent(CartEvent
                            .Builder
                            .of(EventCodes.EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS, engine)
                            .putParam(new DialogText(info.forceReloadTitle, info.forceReloadText))
                            .build()
            );
        } else {
            // Any other payload, including null, triggers a refresh. refresh(6) is chosen when the
            // callback does not support the feature or reports an invalid checked count, and
            // refresh(2) otherwise.
            boolean needMCartRefreshSummary = !engine.cartCallback.support() || !engine.cartCallback.isValidCheckedCount();
            if (needMCartRefreshSummary) {//统一 summary 请求
                engine.refresh(6);
            } else {
                engine.refresh(2);
            }
        }
    }
}
