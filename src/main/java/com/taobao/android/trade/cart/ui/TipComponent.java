/*
 * Marks a tip row in the cart body, carrying optional text; CartViewBuilder places it after the
 * goods and invalid rows.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class TipComponent extends CartComponent {

	/**
	 * Package-private and null until setTipString is called.
	 */
	String tipString;
	public TipComponent(){

	}

	public void setTipString(String s) {
		tipString = s;
	}

	public String getTipString() {
		return tipString;
	}
}
