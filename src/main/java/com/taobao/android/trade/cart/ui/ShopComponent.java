/*
 * Pairs an SDK shop component with its promotion, bonus and coudan components as one client-built
 * shop row, and adds an edit flag. CartViewBuilder attaches a following bundle-type promotion to
 * this row and matches rows by the SDK shop's id to spread edit status to the shop's goods cells.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CoudanComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopBonusComponent;

public class ShopComponent extends CartComponent {
	/**
	 * switchItemEditStatus compares getShopComponent().getId() across rows, so this must be
	 * non-null on any shop row in such a list.
	 */
	private com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent shopComponent;
	/**
	 * getBodyDatas may set this to a promotion of type "bundle" that appears after the shop in the
	 * engine list.
	 */
	private PromotionComponent promotionComponent;
	private ShopBonusComponent shopBonusComponent;
	private CoudanComponent coudanComponent;
	/**
	 * Copied to the goods cells that follow this shop by switchItemEditStatus, and cleared by
	 * resetItemEditStatus.
	 */
	private boolean editStatus = false;

	public ShopComponent() {
		this.type = ComponentType.SYNTHETIC;
	}

	public boolean getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(boolean editStatus) {
		this.editStatus = editStatus;
	}

	public PromotionComponent getPromotionComponent() {
		return promotionComponent;
	}

	public void setPromotionComponent(PromotionComponent promotionComponent) {
		this.promotionComponent = promotionComponent;
	}

	public com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent getShopComponent() {
		return shopComponent;
	}

	public void setShopComponent(com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent shopComponent) {
		this.shopComponent = shopComponent;
	}

	public ShopBonusComponent getShopBonusComponent() {
		return shopBonusComponent;
	}

	public void setShopBonusComponent(ShopBonusComponent shopBonusComponent) {
		this.shopBonusComponent = shopBonusComponent;
	}

	public CoudanComponent getCoudanComponent() {
		return coudanComponent;
	}

	public void setCoudanComponent(CoudanComponent coudanComponent) {
		this.coudanComponent = coudanComponent;
	}

	@Override
	public String toString() {
		// The promotion part and the edit flag are not included in this string.
		return "Component [type=" + type + "]"
				+ (shopComponent != null ? " - "
						+ shopComponent.toString() : "")
				+ (shopBonusComponent != null ? " - "
						+ shopBonusComponent.toString() : "")
				+ (coudanComponent != null ? " - "
						+ coudanComponent.toString() : "");
	}
}
