/*
 * Opens a shop page for the ShopComponent in the event parameter, but checks the network first.
 * When offline, it shows the network-error toast and fails before reading the parameter. The
 * target URL is built from the seller id when that id is positive, and otherwise from the
 * component's own URL. Both forms carry the goToShop spm value. The result is SUCCESS only when a
 * URL was built and handed to ACKNavigator.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.protocol.navi.ACKNavigator;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetFactory;
import com.alibaba.android.cart.kit.utils.Network;
import com.alibaba.android.cart.kit.utils.SPMResolver;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

import java.util.Locale;

public class GotoShopPageSubscriber extends AbsCartSubscriber {

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        EventResult handleResult;
        if (!Network.available(event.getContext())) {
            ACKWidgetFactory.showToast(event.getContext(), R.string.ack_msg_network_error, Toast.LENGTH_SHORT);
            handleResult = EventResult.FAILURE;
        } else {
            Object param = event.getParam();
            if (param != null && param instanceof ShopComponent) {
                ShopComponent shopComponent = (ShopComponent) param;
                String url = null;
                // A positive seller id takes precedence even when the component also has a URL.
                // For example, seller id 42 gives a shop index URL with sellerId=42 and the
                // goToShop spm appended.
                if (shopComponent.getSellerId() > 0) {
                    url = String.format(Locale.getDefault(), "http://shop.m.taobao.com/shop/shop_index.htm?sellerId=%d&spm=%s", shopComponent.getSellerId(), SPMResolver.Convenience.goToShop());
                } else if (!TextUtils.isEmpty(shopComponent.getUrl())) {
                    // The spm is appended after a plain "&", with no check of whether the URL
                    // already has a query part.
                    url = shopComponent.getUrl() + "&spm=" + SPMResolver.Convenience.goToShop();
                }
                // A seller id of zero or less, combined with a null or empty URL, leaves url null,
                // so the event fails without navigating.
                if (url != null) {
                    ACKNavigator.openUrl(event.getContext(), url, null);
                    handleResult = EventResult.SUCCESS;
                } else {
                    handleResult = EventResult.FAILURE;
                }
            } else {
                handleResult = EventResult.FAILURE;
            }
        }
        return handleResult;
    }
}
