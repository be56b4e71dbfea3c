/*
 * Event subscriber that reloads the cart after an order page, an H5 order page or a coudan page
 * returns. It acts only when the event parameter is an ActivityResult with one of those three
 * request codes.
 */
package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.event.result.ActivityResult;
import com.taobao.android.trade.event.EventResult;

class RefreshAfterOrderHandler extends com.alibaba.android.cart.kit.core.CartEventSubscriber {

    final JuCartActivity activity;

    RefreshAfterOrderHandler(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected EventResult handleValidEvent(com.alibaba.android.cart.kit.core.CartEvent event) {
        if (event != null) {
            Object param = event.getParam();
            // Parameters of other types, including null, are skipped.
            if (param != null && param instanceof ActivityResult) {
                ActivityResult result = (ActivityResult) param;
                if ((RequestCodes.REQUEST_CODE_TO_ORDER == result.mRequestCode)
                        || (RequestCodes.REQUEST_CODE_TO_ORDER_H5 == result.mRequestCode)
                        || (RequestCodes.REQUEST_CODE_TO_COUDAN == result.mRequestCode)) {
                    // The forced query brings back the cart as it stands after the order, so items
                    // just bought or added no longer show stale data.
                    activity.mAliCartEngine.queryCart(true);
                }
            }
        }
        // SUCCESS is returned for every event, including ones that caused no reload.
        return EventResult.SUCCESS;
    }
}
