/*
 * Split/join rule that reshapes a component list for bundle-buy display. A first pass collects the
 * shop component and the promotion component into two new wrappers: an EditableShop and a
 * BundleHolderData footer. A second pass rebuilds the list in the same order. It swaps each SHOP
 * for the EditableShop, drops each PROMOTION and keeps all other components. The footer goes at
 * the end if a shop or a promotion was seen. Example: [SHOP, ITEM, PROMOTION, ITEM] becomes
 * [EditableShop, ITEM, ITEM, BundleHolderData].
 */
package com.alibaba.android.cart.kit.rule;

import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: BundleSplitJoinRule for bundle buy.
 */
public class BundleSplitJoinRule implements SplitJoinRule {

	@Override
	public List<CartComponent> execute(List<CartComponent> comps, CartFrom from) {
		EditableShop cartShopComponent = new EditableShop(from);
		BundleHolderData cartBundleBottomComponent = new BundleHolderData(from);
		boolean hasShopComp = false;
		// If several SHOP or PROMOTION components occur, each one overwrites the last, so the
		// wrappers end up holding the final one of each kind.
		for (CartComponent component : comps) {
			ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
				case SHOP:
					cartShopComponent.setShopComponent((ShopComponent)component);
					cartBundleBottomComponent.setShopComponent((ShopComponent)component);
					hasShopComp = true;
					break;
				case PROMOTION:
					cartBundleBottomComponent.setPromotionComponent((PromotionComponent) component);
					// A promotion alone also triggers the footer, even though the flag is named
					// for shops.
					hasShopComp = true;
					break;
				default:
					break;
			}
		}
		// The input list is not modified; a new list is returned.
		List<CartComponent> splitedComps = new ArrayList<CartComponent>(comps.size());
		for (CartComponent component : comps) {
			ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
				case SHOP:
					splitedComps.add(cartShopComponent);
					break;
				case PROMOTION:
					break;
				default:
					splitedComps.add(component);
					break;
			}
		}
		if (hasShopComp) {
			splitedComps.add(cartBundleBottomComponent);
		}
		return splitedComps;
	}

}
