/*
 * Gathers a cart tab's all-item, reduce-item, stock-item and activity components into one
 * client-built row. setAll scans a component list and routes each part to its slot by tag.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ActivityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.AllItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ReduceItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StockItemComponent;

import java.util.List;

/**
 * Each slot stays null until setAll or its setter assigns it.
 */
public class CartTabComponent extends CartComponent {
	private AllItemComponent allItemComponent;
	private ActivityComponent activityComponent;
	private StockItemComponent stockItemComponent;
	private ReduceItemComponent reduceItemComponent;

	public CartTabComponent() {
		this.type = ComponentType.SYNTHETIC;
	}

	public AllItemComponent getAllItemComponent() {
		return allItemComponent;
	}

	public void setAllItemComponent(AllItemComponent allItemComponent) {
		this.allItemComponent = allItemComponent;
	}

	public StockItemComponent getStockItemComponent() {
		return stockItemComponent;
	}

	public void setStockItemComponent(StockItemComponent stockItemComponent) {
		this.stockItemComponent = stockItemComponent;
	}

	public ReduceItemComponent getReduceItemComponent() {
		return reduceItemComponent;
	}

	public void setReduceItemComponent(ReduceItemComponent reduceItemComponent) {
		this.reduceItemComponent = reduceItemComponent;

	}

	/**
	 * Components with any other tag are ignored. A later component with the same tag overwrites an
	 * earlier one, and a setter call logs each assignment. Slots missing from the list keep their
	 * previous value rather than being cleared. A component whose tag matches but whose class does
	 * not throws ClassCastException at the cast.
	 */
	public void setAll(List<CartComponent> components) {
		ComponentTag tag;
		for (CartComponent component : components) {
			tag = ComponentTag.getComponentTagByDesc(component.getTag());
			switch (tag) {
			case ALL_ITEM:
				setAllItemComponent((AllItemComponent)component);
				CartLogger.Logi("CartTabComponent", "setAll(): setAllItemComponent().");
				break;
			case REDUCE_ITEM:
				setReduceItemComponent((ReduceItemComponent)component);
				CartLogger.Logi("CartTabComponent", "setAll(): setReduceItemComponent().");
				break;
			case STOCK_ITEM:
				setStockItemComponent((StockItemComponent)component);
				CartLogger.Logi("CartTabComponent", "setAll(): setStockItemComponent().");
				break;
			// After this assignment control reaches the default branch, which only breaks, so
			// nothing further happens.
			case ACTIVITY:
				setActivityComponent((ActivityComponent)component);
				CartLogger.Logi("CartTabComponent", "setAll(): setActivityComponent.");
			default:
				break;
			}
		}
	}

	@Override
	public String toString() {
		// Prints the type plus the all-item, reduce-item and stock-item parts that are non-null;
		// the activity part does not appear in this string.
		return "Component [type=" + type + "]"
				+ (allItemComponent != null ? " - "
						+ allItemComponent.toString() : "")
				+ (reduceItemComponent != null ? " - "
						+ reduceItemComponent.toString() : "")
				+ (stockItemComponent != null ? " - "
						+ stockItemComponent.toString() : "");
	}

	/**
	 * Filled by the ACTIVITY case of setAll or by the setter below.
	 */
	public ActivityComponent getActivityComponent() {
		return activityComponent;
	}

	public void setActivityComponent(ActivityComponent activityComponent) {
		this.activityComponent = activityComponent;
	}
}
