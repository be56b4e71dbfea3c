/*
 * Filler recommendation adapter that inflates its own grid item layout and uses a holder subclass
 * to restyle each item: an add-to-bag icon, an orange promotion price, and a square image half the
 * screen width after 3dp is taken off. After the base binding, the holder passes the price text
 * through DensityUtils.delZeroAndDot and renders it with a currency prefix. The adapter then marks
 * each bound item as exposured.
 */
package com.taobao.ju.android.cart.coudan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.alibaba.android.cart.kit.utils.PriceRenderer;
import com.taobao.android.filleritem.RecommendItem;
import com.taobao.android.filleritem.view.CartFillerAdapter;
import com.taobao.android.filleritem.view.FillerItemViewHolder;
import com.taobao.ju.android.cart.CartResourceIds;
import com.taobao.ju.android.sdk.utils.ScreenUtil;

public class CartFillerAdapterExt extends CartFillerAdapter {
	public Context mContext;
	public CartFillerAdapterExt(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public FillerItemViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(CartResourceIds.LayoutResourceIds.filleritem_griditem_coudan, parent, false);
		FillerItemViewHolderExt holder = new FillerItemViewHolderExt(itemView);
		return holder;
	}
	
	/**
	 * The holder is an inner class so it can reach the adapter's mContext for resources.
	 */
	public class FillerItemViewHolderExt extends FillerItemViewHolder {

		public FillerItemViewHolderExt(View itemView) {
			super(itemView);
		}
		
		@Override
		protected void setStaus(){
			cartBtn.setBackgroundDrawable(mContext.getResources().getDrawable(CartResourceIds.DrawableResourceIds.cart_icon_add_bag));
			promotionPrice.setTextColor(mContext.getResources().getColor(CartResourceIds.ColorResourceIds.cart_orange_1));
			ViewGroup.LayoutParams lp = image.getLayoutParams();
			int padding3px = DensityUtils.dp2px(mContext,3f);
			// On a 1080 px screen at 3 px per dp, (1080 - 9) / 2 = 535, and the height is set to
			// match for a square.
			lp.width = ((ScreenUtil.getScreenWidth(mContext) - padding3px) /2);
			lp.height = lp.width;
			image.setLayoutParams(lp);
		}
		
		@Override
		public void bindData(RecommendItem recommendItem){
			super.bindData(recommendItem);
			// This reads back the price that the base bind wrote, so super.bindData must run
			// first.
			String tmp = promotionPrice.getText().toString();
			tmp = DensityUtils.delZeroAndDot(tmp);
			PriceRenderer.renderRealPrice(promotionPrice, tmp, "￥");
		}
	}
	
	@Override
	public void onBindViewHolder(FillerItemViewHolder holder, int position) {
       super.onBindViewHolder(holder, position);
       RecommendItem recommendItem = recommendItemList.get(position);
       // The flag is set on the first bind of an item; later binds of the same item find it
       // already true.
       if (!recommendItem.exposured) {
    	   recommendItem.exposured = true;
       }
	}
}
