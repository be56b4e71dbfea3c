/*
 * Single-method callback reporting a successful login, so the cart can reissue its request.
 */
package com.taobao.android.trade.cart.listener;

public interface CartLoginListener {

	/**
	 * 由于登陆失效，回到购物车，在购物车执行ｒｅｑｕｅｓｔ，刷新ｕｉ
	 */
	public void onLoginSucc();
}
