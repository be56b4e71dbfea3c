/*
 * Callback for a SKU change outcome; onFail receives the error message.
 */
package com.taobao.ju.android.cart.sku;

public interface SkuResultCallback
{
	public void onSuccess();

	public void onFail(String errorMsg);
}
