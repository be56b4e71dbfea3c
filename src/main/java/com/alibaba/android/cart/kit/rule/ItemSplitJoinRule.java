package com.alibaba.android.cart.kit.rule;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.EditableGoodsComponent;
import com.alibaba.android.cart.kit.model.InvalidGoodsComponent;
import com.alibaba.android.cart.kit.utils.CartUIBusiness;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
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
	public List<Component> execute(List<Component> comps, CartFrom from) {
		// 生成分组
		Collections.reverse(comps);
		CartGoodsComponent cartGoodsComponent = null;
		for (Component component : comps) {
			ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
				case ITEM:
					ItemComponent itemComponent = (ItemComponent) component;
					// An invalid or old preheat item gets a goods component only when it has a
					// title; otherwise the component from an earlier item is kept.
					if (CartUIBusiness.isInvalidItem(itemComponent) || CartUIBusiness.isOldJhsPreheatItem(itemComponent)) {
						if (itemComponent.getTitle() != null) {
							cartGoodsComponent = new InvalidGoodsComponent(from);
						}
					} else {
						cartGoodsComponent = new EditableGoodsComponent(from);
					}
					// Still null when no ITEM qualified; then ITEM slots are dropped from the
					// output.
					if (cartGoodsComponent != null) {
						cartGoodsComponent.setItemComponent(itemComponent);
					}
					break;
				default:
					break;
			}
		}

		// Every ITEM slot receives the same component, the one built last in the first pass; other
		// components are copied through unchanged.
		List<Component> splitedComps = new ArrayList<Component>(comps.size());
		for (Component component : comps) {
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
