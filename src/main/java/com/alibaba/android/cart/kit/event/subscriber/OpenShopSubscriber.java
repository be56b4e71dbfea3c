/*
 * Opens a shop page for a ShopComponent param through NavigationFacade. The network check runs
 * first and shows an error toast when offline. A URL is then built from the seller id if it is
 * positive, or else from the component's own URL. The event fails when neither source is usable.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.alibaba.android.cart.kit.utils.SpmHelper;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

import java.util.Locale;

public class OpenShopSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            return EventResult.FAILURE;
        }
        Object o = event.getParam();
        // A null param or any type other than ShopComponent fails before a URL is built.
        if (o == null || !(o instanceof ShopComponent)) {
            return EventResult.FAILURE;
        }

        String url = null;
        ShopComponent shopComponent = (ShopComponent) o;
        // The seller id takes priority. For example, seller id 123 gives the fixed shop index URL
        // with sellerId=123 even if the component also has a URL.
        if (shopComponent.getSellerId() > 0) {
            url = String.format(Locale.getDefault(), "http://shop.m.store.example/shop/shop_index.htm?sellerId=%d&spm=%s", shopComponent.getSellerId(), SpmHelper.SpmUrlBuilder.goToShop());
        } else if (!TextUtils.isEmpty(shopComponent.getUrl())) {
            // The component URL is used as given, with the spm parameter appended after a literal
            // "&".
            url = shopComponent.getUrl() + "&spm=" + SpmHelper.SpmUrlBuilder.goToShop();
        }
        // Reached with null when the seller id is zero or negative and the URL is empty.
        if (url == null) {
            return EventResult.FAILURE;
        }
        NavigationFacade.openUrl(event.getContext(), url, null);
        return EventResult.SUCCESS;
    }
}
