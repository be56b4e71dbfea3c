/*
 * Handles a cart event whose param is a ShopComponent by opening the seller page in the app's own
 * scheme, with the component's seller id as the seller_id query value, and returns SUCCESS; any
 * other param returns FAILURE.
 */
package com.taobao.ju.android.cart.action;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

public class SellerNavEvent extends CartEventSubscriber {
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        Object param = event.getParam();
        // Only a ShopComponent param opens the seller page; anything else returns FAILURE without
        // navigating.
        if (param != null && param instanceof ShopComponent) {
            EventResult result = EventResult.SUCCESS;
            // The navigation call passes null extras, so the seller id reaches the page only
            // through the query string.
            String url = "jhs://go/ju/seller?seller_id=" + String.valueOf(((ShopComponent) param).getSellerId());
            com.alibaba.android.cart.kit.protocol.navi.NavigationFacade.openUrl(event.getContext(), url, null);
            return result;
        } else {
            return EventResult.FAILURE;
        }
    }
}
