/*
 * Static helpers over the cart component tree. They find the other items in a relation-purchase
 * order, list the items of the bundle a shop sits in, and spot priority-buy items. The first two
 * read state held by the cart engine singleton for the given CartFrom.
 */
package com.alibaba.android.cart.kit.core;

import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineForMtop;
import com.taobao.wireless.trade.mcart.sdk.engine.CartParseModule;

import java.util.ArrayList;
import java.util.List;

public class CartBizUtil {


    private CartBizUtil() {

    }


    /**
     * Returns null when there is no engine context or no item, when the item's parent is not a
     * relation-purchase group, when there is no parse module, or when the group has no items;
     * otherwise it returns the group's items minus the given one.
     */
    public static List<ItemComponent> getRelationItems(CartFrom cartFrom, ItemComponent itemComponent) {

        if (CartEngine.getInstance(cartFrom).getContext() == null) {
            return null;
        }
        if (itemComponent == null) {
            return null;
        }

        Component itemParent = itemComponent.parent;

        // 不属于订单
        if (!(itemParent instanceof GroupComponent)) {
            return null;
        }

        GroupComponent groupComponent = (GroupComponent) itemParent;

        // 不是关联购买的订单
        if (!groupComponent.getIsRelationItem()) {
            return null;
        }

        CartParseModule cartParseModule = CartEngine.getInstance(cartFrom).parseModule;
        if (cartParseModule == null) {
            return null;
        }

        // Items are looked up with the group's component id as the order id, and the given item is
        // then removed from the returned list: for a group of A, B and C, asking for B yields A
        // and C.
        List<ItemComponent> itemComponents = cartParseModule.getItemComponentsByOrderId(groupComponent.getComponentId());
        if (itemComponents != null && itemComponents.size() > 0) {
            itemComponents.remove(itemComponent);
        } else {
            itemComponents = null;
        }

        return itemComponents;
    }

    public static List<Component> getItemComponentsByBundleId(CartFrom cartFrom, ShopComponent shopComponent){

        // Stays null unless the shop's parent is tagged BUNDLE and is a BundleComponent; in that
        // case the engine is still queried, with a null id.
        String bundleId = null;

        Component shopParentComponent = shopComponent.parent;
        if(shopParentComponent != null &&
                ComponentTag.getComponentTagByDesc(shopParentComponent.getTag()) == ComponentTag.BUNDLE){
            if(shopParentComponent instanceof BundleComponent) {
                BundleComponent bundleComponent = (BundleComponent) shopParentComponent;
                bundleId = bundleComponent.getComponentId();
            }
        }

        List<ItemComponent> listItem = CartEngineForMtop.getInstance(cartFrom).getItemComponentIdsByBundleId(bundleId);

        List<Component> listCom = null;

        if(listItem != null) {
            // Copied into a Component list because List<ItemComponent> is not assignable to
            // List<Component>; a null engine result stays null.
            listCom = new ArrayList<Component>(listItem.size());
            listCom.addAll(listItem);
        }

        return listCom;
    }

    /**
     * True only for an item component whose extra data is present and flags priority buy; any
     * other component, including null, gives false.
     */
    public static boolean isPriorityBuyItem(Component component) {
        if (component instanceof ItemComponent) {
            ItemComponent itemCo = (ItemComponent) component;
            if (itemCo.getItemExtra() != null && itemCo.getItemExtra().isPriorityBuy()) {
                return true;
            }
        }
        return false;
    }


}
