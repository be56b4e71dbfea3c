/*
 * Bundles the per-item SDK components (info, validity, SKU, quantity, weight, icons, pay, service
 * and operations) into one goods row built on the client. CartViewBuilder reads itemComponent to
 * place the row among valid or invalid goods, and it sets the last-one and edit flags on it.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemInfoComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.QuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ServiceComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.SkuComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.StateIconComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.WeightComponent;

public class GoodsCellComponent extends CartComponent {

	public ItemInfoComponent itemInfoComponent;
	/**
	 * CartViewBuilder sorts by itemComponent.isValid() and reads isCanBatchRemove(). When this is
	 * null, getBodyDatas drops the row.
	 */
	public ItemComponent itemComponent;
	public SkuComponent skuComponent;
	public QuantityComponent quantityComponent;
	public WeightComponent weightComponent;
	public StateIconComponent stateIconComponent;
	public PromotionIconComponent promotionIconComponent;
	private ItemPayComponent itemPayComponent;
	public ServiceComponent serviceComponent;
	public ItemOperateComponent itemOperateComponent;

	/**
	 * The initializer is overwritten with GOODS_CELL in the constructor, so an instance built
	 * through it starts as GOODS_CELL.
	 */
	public CartUIConstants.SyntheticType syntheticType = CartUIConstants.SyntheticType.UNKOWN_CELL;
	public String realPicUrl = null;
	/**
	 * Set by switchItemEditStatus when the owning shop's status changes, and cleared by
	 * resetItemEditStatus.
	 */
	private boolean editStatus = false;
	/**
	 * mergeBodyComponents sets this to true on the goods cell seen just before a synthetic bundle
	 * row; nothing shown here sets it back to false.
	 */
	private boolean isLastOne = false;


	public GoodsCellComponent() {
		this.type = ComponentType.SYNTHETIC;
		this.syntheticType = CartUIConstants.SyntheticType.GOODS_CELL;
	}

	public boolean getIsLastOne() {
		return isLastOne;
	}

	public void setIsLastOne(boolean isLastOne) {
		this.isLastOne = isLastOne;
	}

	public boolean getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(boolean editStatus) {
		this.editStatus = editStatus;
	}

	public ItemPayComponent getItemPayComponent() {
		return itemPayComponent;
	}

	public void setItemPayComponent(ItemPayComponent itemPayComponent) {
		this.itemPayComponent = itemPayComponent;
	}

	@Override
	public String toString() {
		// Prints the type plus whichever of the listed parts are non-null; itemOperateComponent
		// and realPicUrl are not included.
		return "Component [type=" + type + "]"
				+ (itemInfoComponent != null ? " - "
						+ itemInfoComponent.toString() : "")
				+ (itemComponent != null ? " - " + itemComponent.toString() : "")
				+ (skuComponent != null ? " - " + skuComponent.toString() : "")
				+ (quantityComponent != null ? " - "
						+ quantityComponent.toString() : "")
				+ (weightComponent != null ? " - "
						+ weightComponent.toString() : "")
				+ (stateIconComponent != null ? " - "
						+ stateIconComponent.toString() : "")
				+ (promotionIconComponent != null ? " - "
						+ promotionIconComponent.toString() : "")
				+ (itemPayComponent != null ? " - "
						+ itemPayComponent.toString() : "")
				+ (serviceComponent != null ? " - "
						+ serviceComponent.toString() : "");
	}
}
