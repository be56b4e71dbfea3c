/*
 * Builds a comma-separated itemId_skuId_quantity string from shared cart items and shows a toast
 * with the share URL taken from the event extras. handleValidEvent stores the engine and activity,
 * reads the URL from KEY_SHARE_URL when it is a String, and passes the items and URL to the
 * overridable shareItems.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares items (CartEvent.Extras: key=KEY_SHARE_URL, value=String)
 */
public class ShareItemSubscriber extends CartEventSubscriber {

    public static final String KEY_SHARE_URL = "share_url";
    private BaseCartCore engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null param fails. Any other value is cast unchecked to a list of CartComponent.
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }

        engine = event.getEngine();
        activity = engine.getContext();
        List<CartComponent> items = (List<CartComponent>) event.getParam();
        Map<String, Object> extras = event.getExtras();
        String shareUrl = null;
        Object obj = null;
        // A missing extras map, a missing key or a non-String value leaves shareUrl null, and the
        // toast then shows "null".
        if (extras != null && (obj = extras.get(KEY_SHARE_URL)) != null && obj instanceof
                String) {
            shareUrl = (String) obj;
        }
        shareItems(items, shareUrl);
        return EventResult.SUCCESS;
    }

    /**
     * Components that are not ItemComponent are skipped and do not advance index, so commas
     * separate only the items actually written.
     */
    protected void shareItems(List<CartComponent> components, String shareUrl) {
        Map<String, String> params = new HashMap<>();
        StringBuilder cartItemSku = new StringBuilder();
        int index = 0;
        for (CartComponent component : components) {
            if (!(component instanceof ItemComponent)) {
                continue;
            }
            ItemComponent cartItem = (ItemComponent) component;
            // A missing sku or empty sku id is written as "0". For example, item 42 with no sku
            // and quantity 3 gives "42_0_3"; adding item 7 with sku 9 and quantity 1 then gives
            // "42_0_3,7_9_1".
            String skuId = "0";
            if (cartItem.getSku() != null && !TextUtils.isEmpty(cartItem.getSku().getSkuId())) {
                skuId = cartItem.getSku().getSkuId();
            }
            if (index > 0) {
                cartItemSku.append(",");
            }
            cartItemSku.append(cartItem.getItemId()).append("_").append(skuId).append("_").append(cartItem.getItemQuantity().getQuantity());
            index++;
            // The picture suffix checks run only for the first item written.
            if (index == 1) {
                String itemImage = cartItem.getPic();
                if (itemImage.endsWith("_sum.jpg")) {
                    itemImage.substring(0, itemImage.length() - "_sum.jpg".length());
                } else if (itemImage.endsWith("_m.jpg") || itemImage.endsWith("_b.jpg")) {
                    itemImage.substring(0, itemImage.length() - "_m.jpg".length());
                }
            }
        }
        params.put("cartItemSku", cartItemSku.toString());
        // The toast shows only the share URL. The sku string is stored in params.
        ACKWidgetHolder.showToast(activity, "分享商品：" + shareUrl, Toast.LENGTH_SHORT);
    }

}
