/*
 * Static lookups over cart components: the sibling items of a relation-item order, the items of
 * the bundle a shop belongs to, and whether an item is a priority-buy item. The first two query
 * the per-source CartEngine or CartManager singleton chosen by CartFrom, so their results depend
 * on what that engine currently holds. The third only inspects the component it is given.
 */
package com.alibaba.android.cart.kit.core;

import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.ParseModule;

import java.util.ArrayList;
import java.util.List;

/**
 *  ComponentUtil工具类
 *
 */
public class CartComponentUtils {
    /**
     * The private constructor leaves only the static methods in use.
     */
    private CartComponentUtils(){}

    /**
     * Returns the other items that share the parent GoodsComponent's order id. It returns null
     * when the engine has no context, the item is null, the parent is not a relation-item
     * GoodsComponent, the parse module is missing or the lookup finds nothing. For example, an
     * order holding items A, B and C queried with B gives [A, C].
     */
    public static List<ItemComponent> getRelationItems(CartFrom from, ItemComponent itemComponent) {
        List<ItemComponent> itemComponents = null;
        CartEngine cartEngine = CartEngine.getInstance(from);
        if (cartEngine.getContext() != null && itemComponent != null) {
            CartComponent parentComponent = itemComponent.getParent();
            if (parentComponent instanceof GoodsComponent) {
                GoodsComponent goodsComponent = (GoodsComponent) parentComponent;
                if (goodsComponent.getIsRelationItem()) {
                    ParseModule parseModule = cartEngine.getParseModule();
                    if (parseModule != null) {
                        itemComponents = parseModule.getItemComponentsByOrderId(goodsComponent.getComponentId());
                        if (itemComponents != null && itemComponents.size() > 0) {
                            // Drops the queried item itself, so only its siblings are returned.
                            itemComponents.remove(itemComponent);
                        } else {
                            // An empty result is turned into null, so callers only need to test
                            // for null.
                            itemComponents = null;
                        }
                    }
                }
            }
        }
        return itemComponents;
    }

    /**
     * Unlike getRelationItems, shopComponent must not be null here. When its parent is not a
     * BUNDLE-tagged BundleComponent, bundleId stays null and is still passed to CartManager.
     */
    public static List<CartComponent> getItemComponentsByBundleId(CartFrom from, ShopComponent shopComponent) {
        String bundleId = null;
        CartComponent parentComponent = shopComponent.getParent();
        if(parentComponent != null){
            // Both the tag and the runtime type must match; a BundleComponent whose tag maps to
            // another ComponentTag is skipped.
            if(ComponentTag.getComponentTagByDesc(parentComponent.getTag()) == ComponentTag.BUNDLE && parentComponent instanceof BundleComponent){
                BundleComponent bundleComponent = (BundleComponent) parentComponent;
                bundleId = bundleComponent.getComponentId();
            }
        }
        List<ItemComponent> itemComponents = CartManager.getInstance(from).getItemComponentIdsByBundleId(bundleId);
        List<CartComponent> components = null;
        if (itemComponents != null) {
            // Copies the items into a new list typed as CartComponent, because a
            // List<ItemComponent> cannot be returned as List<CartComponent>. A null lookup result
            // stays null.
            components = new ArrayList<CartComponent>(itemComponents.size());
            components.addAll(itemComponents);
        }
        return components;
    }

    /**
     * 是否是预购商品
     * @param cartComponent  商品行
     * @return 是预购商品，返回true
     */
    public static boolean  isPriorityBuyItem(CartComponent cartComponent){
        // Any component that is not an ItemComponent, including null, gives false, and so does an
        // item without item extra data.
        if(cartComponent instanceof ItemComponent){
            ItemComponent itemComponent= (ItemComponent)cartComponent;
            if(itemComponent.getItemExtra() != null && itemComponent.getItemExtra().isPriorityBuy()){
                return true;
            }
        }
        return false;
    }
}
