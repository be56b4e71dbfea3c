/*
 * Shows or hides the cart's page-end row depending on whether a TipComponent has been bound to it.
 * The layout is inflated once by init(), and setData() only toggles mView's visibility. Apart from
 * that, the row has no content.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.TipComponent;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 购物车页尾的ViewItem
 */
public class CartPageEndViewItem extends CartBaseViewController {

	private TipComponent endItem = null;

	public CartPageEndViewItem(Context context, CartMessageHandler handler) {
		super(context, handler);

		CartLogger.Logi("cart3", "new CartPageEndItem()");
	}

	@Override
	protected View init() {
		return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart_page_end_item, null);
	}

	@Override
	public void setData(CartComponent cartCompoment, int groupId, View list) {
		// Other component types keep the earlier endItem. Once any TipComponent is bound, the row
		// stays visible even if later calls pass a different type.
		if (cartCompoment instanceof TipComponent) {
			this.endItem = (TipComponent) cartCompoment;
		}
		if(this.endItem == null){
			mView.setVisibility(View.GONE);
		}else{
			mView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public CartComponent getData() {
		return this.endItem;
	}

	@Override
	public String getRealPicUrl() {
		return null;
	}

}
