/*
 * Handles a cart event that asks to open a shop. When the event's param is a ShopComponent, it
 * builds a seller page URL from the seller id, opens it through NavigationFacade and returns
 * SUCCESS. A null param or one of any other type returns FAILURE and opens nothing.
 */
package com.taobao.ju.android.cart.subscriber;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

public class GotoShopPageSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent cartEvent) {
        EventResult evenResult;
        Object param = cartEvent.getParam();
        if (param != null && param instanceof ShopComponent) {
            ShopComponent shopComponent = (ShopComponent) param;
            String url = "jhs://go/ju/seller?seller_id=" + String.valueOf(shopComponent.getSellerId());
            NavigationFacade.openUrl(cartEvent.getContext(), url, null);
            evenResult = EventResult.SUCCESS;
        } else {
            evenResult = EventResult.FAILURE;
        }
        return evenResult;
    }
}
