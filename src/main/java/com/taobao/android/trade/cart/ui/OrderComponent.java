/*
 * Pairs an SDK order component with its operation and promotion components as one client-built
 * order row. CartViewBuilder keeps the row in the cart body only when its promotion has titles.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.OrderOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;

public class OrderComponent extends CartComponent {

	private com.taobao.wireless.trade.mcart.sdk.co.biz.OrderComponent orderComponent;
	private OrderOperateComponent orderOperateComponent;
	/**
	 * getBodyDatas drops this row when this field is null or has an empty title list.
	 */
	private PromotionComponent promotionComponent;

	public OrderComponent() {
		this.type = ComponentType.SYNTHETIC;
	}

	public com.taobao.wireless.trade.mcart.sdk.co.biz.OrderComponent getOrderComponent() {
		return orderComponent;
	}

	public void setOrderComponent(com.taobao.wireless.trade.mcart.sdk.co.biz.OrderComponent orderComponent) {
		this.orderComponent = orderComponent;
	}

	public OrderOperateComponent getOrderOperateComponent() {
		return orderOperateComponent;
	}

	public void setOrderOperateComponent(
			OrderOperateComponent orderOperateComponent) {
		this.orderOperateComponent = orderOperateComponent;
	}

	public PromotionComponent getPromotionComponent() {
		return promotionComponent;
	}

	public void setPromotionComponent(PromotionComponent promotionComponent) {
		this.promotionComponent = promotionComponent;
	}

	@Override
	public String toString() {
		// Prints the type and the non-null order, promotion and operation parts, in that order.
		return "Component [type=" + type + "]"
				+ (orderComponent != null ? " - "
						+ orderComponent.toString() : "")
				+ (promotionComponent != null ? " - "
						+ promotionComponent.toString() : "")
				+ (orderOperateComponent != null ? " - "
						+ orderOperateComponent.toString() : "");
	}

}
