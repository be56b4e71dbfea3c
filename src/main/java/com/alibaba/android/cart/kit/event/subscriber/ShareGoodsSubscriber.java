/*
 * Handles a share request for a list of cart components. The list comes from the event parameter
 * and an optional share URL from the extras under KEY_SHARE_URL; cartShareItem then walks the
 * list. For each ItemComponent it builds an itemId_skuId_quantity entry, joins the entries with
 * commas into a map under cartItemSku, and derives a picture URL from the first item. It then
 * shows a toast with the share URL. A null parameter fails, and any non-null one reports SUCCESS.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetFactory;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGoodsSubscriber extends AbsCartSubscriber {

    public static final String KEY_SHARE_URL = "share_url";

    private AbsCartEngine mEngine;
    private Activity mContext;

    @Override
    protected EventResult onHandleEvent(CartEvent event) {
        EventResult handleResult;
        if (event.getParam() != null) {
            mEngine = event.getEngine();
            mContext = mEngine.getContext();
            // This is an unchecked cast. The parameter must be a List of Component, or iterating
            // it in cartShareItem fails.
            List<Component> checkedGoodsComponents = (List<Component>) event.getParam();
            Map<String, Object> extras = event.getExtras();
            String url = null;
            if (extras != null) {
                // Only a String value under share_url is used. A missing value or a value of
                // another type leaves url null, and the toast then shows "null".
                Object extra = extras.get(KEY_SHARE_URL);
                if (extra != null && extra instanceof String) {
                    url = (String) extra;
                }
            }
            cartShareItem(checkedGoodsComponents, url);
            handleResult = EventResult.SUCCESS;
        } else {
            handleResult = EventResult.FAILURE;
        }
        return handleResult;
    }

    /**
     * 购物车分享商品
     */
    protected void cartShareItem(List<Component> mGoodsComponents, String shareUrl) {

        Map<String, String> map = new HashMap<>();
        int count = 0;
        StringBuilder itemSku = new StringBuilder();
        String sharePicUrl = null;
        for (Component component : mGoodsComponents) {
            if (component instanceof ItemComponent) {
                ItemComponent itemComponent = (ItemComponent) component;
                // Items without a SKU, or with an empty SKU id, use "0", so every entry keeps its
                // three parts.
                String skuId = "0";
                if (itemComponent.getSku() != null && !TextUtils.isEmpty(itemComponent.getSku().getSkuId())) {
                    skuId = itemComponent.getSku().getSkuId();
                }
                // A comma goes before every item after the first, so non-item components in the
                // list never leave a trailing comma.
                if (count > 0) {
                    itemSku.append(",");
                }
                // For example, item 100 with sku 200 and quantity 3 gives "100_200_3". A second
                // item 101 with no SKU and quantity 1 then appends ",101_0_1".
                itemSku.append(itemComponent.getItemId()).append("_").append(skuId).append("_").append(itemComponent.getItemQuantity().getQuantity());
                count++;
                // Only the first ItemComponent's picture is used. The count is of items, not list
                // positions, so components of other types before it are skipped.
                if (count == 1) {
                    String picUrl = itemComponent.getPic();
                    // For example, "a_sum.jpg" drops its 8-character suffix to become "a", and
                    // "a_m.jpg" or "a_b.jpg" drop 6 characters to become "a". Any other ending
                    // leaves sharePicUrl null.
                    if (picUrl.endsWith("_sum.jpg")) {
                        //以_sum.jpg结尾 目的只取前面一部分
                        sharePicUrl = picUrl.substring(0, picUrl.length() - 8);
                    } else if (picUrl.endsWith("_m.jpg") || picUrl.endsWith("_b.jpg")) {
                        sharePicUrl = picUrl.substring(0, picUrl.length() - 6);
                    }
                }
            }
        }
        map.put("cartItemSku", itemSku.toString());
        // The toast shows a fixed share label followed by the share URL taken from the extras.
        ACKWidgetFactory.showToast(mContext, "分享商品：" + shareUrl, Toast.LENGTH_SHORT);
    }
}
