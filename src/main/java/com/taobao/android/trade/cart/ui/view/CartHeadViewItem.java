/*
 * Fills the cart's head row from an OrderComponent by showing the first promotion title of that
 * order, or hiding the title view when there is none. The row layout is inflated by init(), and
 * setData() then reads it through mView. The bound component is kept in headItem so that getData()
 * can return it later.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.OrderComponent;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 购物车首项的ViewItem
 */
public class CartHeadViewItem extends CartBaseViewController {
	
	private OrderComponent headItem;
	
	public CartHeadViewItem(Context context, CartMessageHandler handler) {
		super(context, handler);
	}

	@Override
	public void setData(CartComponent cartCompoment, int position, View view) {
		// Any other component type leaves both headItem and the row's current visibility
		// untouched.
		if (cartCompoment instanceof OrderComponent) {
			headItem = (OrderComponent)cartCompoment;
			if(headItem == null){
				mView.setVisibility(View.GONE);
			}else{
				mView.setVisibility(View.VISIBLE);

				// 更新head title
				TextView headTextView = (TextView) mView.findViewById(CartResources.ViewIds.cart_head_tv);

				// The title is shown only when the promotion list has at least one entry, and only
				// the first entry is used. A null first entry is shown as empty text but stays
				// visible.
				if(headItem != null && headItem.getPromotionComponent() !=null && headItem.getPromotionComponent().getTitles()!= null && headItem.getPromotionComponent().getTitles().size() > 0){
					String headTitle = headItem.getPromotionComponent().getTitles().get(0);
					headTextView.setText(TextUtils.isEmpty(headTitle) ? "" : headTitle);
					headTextView.setVisibility(View.VISIBLE);
				}else{
					headTextView.setVisibility(View.GONE);
				}
			}
		}

	}

	@Override
	protected View init() {
		return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart2_list_item_head, null);
	}

	@Override
	public CartComponent getData() {
		return this.headItem;
	}

	@Override
	public String getRealPicUrl() {
		return null;
	}

}
