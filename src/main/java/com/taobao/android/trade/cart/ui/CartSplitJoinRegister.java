/*
 * Registers four split-join rules on the shared CartEngine singleton, each keyed by a
 * ComponentTag. A rule only takes effect after registerSplitJoinRule has run.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

public class CartSplitJoinRegister {

	/**
	 * Registers the shop, item, order and bundle rules, in that order. Each call constructs a new
	 * rule object.
	 */
	public static void registerSplitJoinRule() {
		registerShopRule();
		registerItemRule();
		registerOrderRule();
		registerBundleRule();
	}

	/**
	 * This is the only registration that logs, and it logs before the rule is registered.
	 */
	private static void registerBundleRule() {
		CartLogger.Logd("CartViewBuilderRegister",
				"registerCartBundleBottomComponent");
		CartEngine engine = CartEngine.getInstance();
		engine.registerSplitJoinRule(ComponentTag.BUNDLE, new BundleSplitJoinRule());
	}

	private static void registerOrderRule() {
		CartEngine engine = CartEngine.getInstance();
		engine.registerSplitJoinRule(ComponentTag.ORDER, new OrderSplitJoinRule());
	}

	private static void registerItemRule() {
		CartEngine engine = CartEngine.getInstance();
		engine.registerSplitJoinRule(ComponentTag.ITEM, new ItemSplitJoinRule());
	}

	private static void registerShopRule() {
		CartEngine engine = CartEngine.getInstance();
		engine.registerSplitJoinRule(ComponentTag.SHOP, new ShopSplitJoinRule());
	}
}
