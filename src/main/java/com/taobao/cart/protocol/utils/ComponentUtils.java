/*
 * Linear search of a component list for an item by its id.
 */
package com.taobao.cart.protocol.utils;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.List;

public class ComponentUtils {
    /**
     * The first item of components whose itemId is itemId, or null.
     */
    public static ItemComponent getItemComponentByItemId(List<CartComponent> components, String itemId) {
        for (CartComponent component : components) {
            // A null itemId matches nothing, so the scan ends in null, and a null list throws
            // NullPointerException from the loop. With duplicates, the first match is returned.
            if (component instanceof ItemComponent && itemId != null && itemId.equals(((ItemComponent) component).getItemId())) {
                return (ItemComponent) component;
            }
        }
        return null;
    }
}
