package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * Lookups in the component tree.
 */
public class CartComponentUtils {

    /**
     * The shop of the bundle the item is in, null for an item outside a bundle with a shop.
     */
    public static ShopComponent getShopComponentByItemComponent(ItemComponent itemComponent) {
        for (CartComponent c = itemComponent == null ? null : itemComponent.getParent(); c != null; c = c.getParent()) {
            if (c instanceof BundleComponent) {
                for (CartComponent child : c.getChildren()) {
                    if (child instanceof ShopComponent) {
                        return (ShopComponent) child;
                    }
                }
            }
        }
        return null;
    }
}
