/*
 * Split/join rule that replaces the item components of a list with cart item wrappers. It reverses
 * the caller's list in place, so both the input and the result end up in reversed order. A first
 * pass builds one wrapper variable that is reused across all ITEM components. A second pass
 * substitutes that one wrapper for every ITEM and keeps all other components. Example: [SHOP,
 * ITEM] reverses to [ITEM, SHOP] and returns [CartGoodsComponent, SHOP].
 */
package com.alibaba.android.cart.kit.rule;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: ItemSplitJoinRule which generate some groups for items.
 */
public class ItemSplitJoinRule implements SplitJoinRule {

	@Override
	public List<CartComponent> execute(List<CartComponent> comps, CartFrom from) {
		// 生成分组
		Collections.reverse(comps);
		CartItemData cartGoodsComponent = null;
		for (CartComponent component : comps) {
			ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
				case ITEM:
					ItemComponent itemComponent = (ItemComponent) component;
					// Invalid items and old preheat items get an InvalidItemData only when they
					// have a title. With a null title no new wrapper is made, so any wrapper
					// already held receives this item component instead.
					if (CartUtils.isInvalidItem(itemComponent) || CartUtils.isOldJhsPreheatItem(itemComponent)) {
						if (itemComponent.getTitle() != null) {
							cartGoodsComponent = new InvalidItemData(from);
						}
					} else {
						cartGoodsComponent = new CartGoodsComponent(from);
					}
					if (cartGoodsComponent != null) {
						cartGoodsComponent.setItemComponent(itemComponent);
					}
					break;
				default:
					break;
			}
		}

		// Every ITEM position gets the same final wrapper object. If no wrapper was ever created,
		// all ITEM components are dropped from the result.
		List<CartComponent> splitedComps = new ArrayList<CartComponent>(comps.size());
		for (CartComponent component : comps) {
			ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
				case ITEM:
					if (cartGoodsComponent != null) {
						splitedComps.add(cartGoodsComponent);
					}
					break;
				default:
					splitedComps.add(component);
					break;
			}
		}
		return splitedComps;
	}

}
