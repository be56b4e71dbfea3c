/*
 * Holds the pay, weight and quantity components of one bundle together as a single client-built
 * cart row. BundleSplitJoinRule fills it through the setters, and CartViewBuilder uses it as a
 * marker for where a bundle ends.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundlePayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleQuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleWeightComponent;

/**
 * Any of the three parts may stay null; the setters accept null and toString skips null parts.
 */
public class BundleComponent extends CartComponent {
	private BundlePayComponent bundlePayComponent;
	private BundleWeightComponent bundleWeightComponent;
	private BundleQuantityComponent bundleQuantityComponent;

	public BundleComponent() {
		// The SYNTHETIC type is set here for every instance built through this constructor.
		this.type = ComponentType.SYNTHETIC;
	}

	public BundlePayComponent getBundlePayComponent() {
		return bundlePayComponent;
	}

	public void setBundlePayComponent(BundlePayComponent bundlePayComponent) {
		this.bundlePayComponent = bundlePayComponent;
	}

	public BundleWeightComponent getBundleWeightComponent() {
		return bundleWeightComponent;
	}

	public void setBundleWeightComponent(
			BundleWeightComponent bundleWeightComponent) {
		this.bundleWeightComponent = bundleWeightComponent;
	}

	public BundleQuantityComponent getBundleQuantityComponent() {
		return bundleQuantityComponent;
	}

	public void setBundleQuantityComponent(
			BundleQuantityComponent bundleQuantityComponent) {
		this.bundleQuantityComponent = bundleQuantityComponent;
	}

	@Override
	public String toString() {
		// Lists only the non-null parts, in the order pay, weight, quantity, each after " - ".
		return "Component [type=" + type + "]"
				+ (bundlePayComponent != null ? " - "
						+ bundlePayComponent.toString() : "")
				+ (bundleWeightComponent != null ? " - "
						+ bundleWeightComponent.toString() : "")
				+ (bundleQuantityComponent != null ? " - "
						+ bundleQuantityComponent.toString() : "");
	}

}
