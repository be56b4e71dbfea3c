/*
 * A callback that receives the data model when an operation succeeds.
 */
package com.taobao.ju.android.cart.operate;

public interface OperateResponseListener{//操作响应接口

	public void onSuccess(OperateDataModel model);
}
