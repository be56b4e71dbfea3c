/*
 * Cart list adapter that lays rows out in three bands: operate rows first, then the cart
 * components handled by the base adapter, then recommendation rows. getCount, getView, getItem and
 * getItemViewType each map a list position to a band, and to an index within it, by subtracting
 * the operate count and then the component count. Operate and recommendation rows use the two view
 * types just past the base adapter's range and are built fresh by their item-view classes;
 * component rows go through the base holder mechanism. The button config built in the constructor
 * is attached to every recommendation row.
 */
package com.taobao.ju.android.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.cart.kit.view.adpater.CartAdapter;
import com.taobao.cart.kit.view.CartViewHolderFactory;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.cart.protocol.component.CartHeadComponent;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.cart.protocol.inject.wrapper.CustomViewHolderProvider;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.ju.android.cart.operate.OperateItemView;
import com.taobao.ju.android.cart.operate.OperateContent;
import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.controller.RecommendItemView;
import com.taobao.ju.android.cart.recommend.RecommendContent;
import com.taobao.ju.android.cart.recommend.listener.EventListener;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

public class CartAdapterExt extends CartAdapter {
	/**
	 * This flag only gates getCount; getView and getItem map any position past the components to a
	 * recommendation row.
	 */
	private boolean isShowRecommend = false;
	private OperateContent mOperateContent;
	private RecommendContent mRecommendContent;
	
	private EventListener mEventListener;
	private CustomBtnConfig customBtnConfig;
	public CartAdapterExt(Context context) {
		super(context);
		CartGlobalConfig cgc = CartGlobalConfig.getInstance();
		customBtnConfig = new CustomBtnConfig.Builder().setContentDescription("加入购物车").setOnClickListener(new AddToCartListener(this, cgc)).build();
	}

	@Override
	public void setDataSource(List<CartComponent> components) {
		super.setDataSource(components);
	}

	public void setRecommendContent(RecommendContent recommendContent, EventListener eventListener) {
		mRecommendContent = recommendContent;
		mEventListener = eventListener;
	}
	public void setOperateContent(OperateContent operateContent) {
		mOperateContent = operateContent;
	}

	public void setIsShowRecommend(boolean isShowRecommend){
		this.isShowRecommend = isShowRecommend;
	}

	public int getOperateSize(){
		// Null operate content counts as zero rows.
		return mOperateContent == null ? 0 : mOperateContent.getSize();
	}

	public int getFirstRecommentPosition(){
		// With 2 operate rows and 5 components, the first recommendation sits at position 7.
		return getOperateSize() + super.getCount();
	}
	@Override
	public int getCount() {
		int count = getOperateSize();
		count += super.getCount();
		if(isShowRecommend && mRecommendContent != null) {
			count += mRecommendContent.getSize();
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int operateCount = getOperateSize();
		// With 2 operate rows and 5 components, position 1 is operate index 1, position 4 is
		// component index 2, and position 8 is recommendation index 1.
		if(position < components.size() + operateCount){ //先显示运营内容, 然后是购物车内的商品, 最后才是猜你喜欢.
			if(operateCount > 0){
				if(position < operateCount){
					OperateItemView operateItemView = new OperateItemView(context, mOperateContent.getViewModel(position));
					view = operateItemView.getView(convertView, parent);
					operateItemView.prepare();
					// An empty View stands in when the item view yields none, so the list always
					// receives a view.
					if(view == null){
						view = new View(context);
					}
				}else {
					view = super.getView(position - operateCount, convertView, parent);
				}
			}else {
				view = super.getView(position, convertView, parent);
			}

		}else{
			RecommendItemView recommendItemView = new RecommendItemView(context, mRecommendContent.getViewModel(position - components.size() - operateCount));
			recommendItemView.setCustomBtnContig(customBtnConfig);
			view = recommendItemView.getView(convertView, parent);
			recommendItemView.prepare(mEventListener);
			if(view == null){
				view = new View(context);
			}
		}
		return view;
	}

	@Override
	public CartViewHolder getViewHolder(int position) {
		// The base getView passes a component index, so the operate count is added back to turn it
		// into a list position before the type lookup.
		int itemType = getItemViewType(position + getOperateSize());
		// A registered custom holder for the type takes precedence; the factory builds the default
		// otherwise.
		CartViewHolder viewHolder = CustomViewHolderProvider.getCustomViewHolder(itemType, context);
		if(viewHolder == null){
			viewHolder = CartViewHolderFactory.make(context, itemType);
		}
		return viewHolder;
	}

	@Override
	public Object getItem(int position) {
		int operateCount = getOperateSize();
		if(position < components.size() + operateCount){ //先显示运营内容, 然后是购物车内的商品, 最后才是猜你喜欢.
			if(operateCount > 0){
				if(position < operateCount){
					return mOperateContent.getViewModel(position);
				}else {
					return super.getItem(position - operateCount);
				}
			}else {
				return super.getItem(position);
			}
		}else{
			return mRecommendContent.getViewModel(position - operateCount - components.size());
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two extra types, for operate rows and recommend rows, numbered just past the base
		// adapter's types.
		return super.getViewTypeCount() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		int operateCount = getOperateSize();
		int typeCount = super.getViewTypeCount();
		// Recommendation rows take typeCount + 1 and operate rows take typeCount.
		if(position >= components.size() + operateCount){
			return typeCount + 1;
		}
		if(operateCount > 0){
			if(position < operateCount){
				return typeCount;
			}else {
				return super.getItemViewType(position - operateCount);
			}
		}else {
			return super.getItemViewType(position);
		}
	}
	
	public int getGoodsCountByAdapter() {
		int goodsCount = 0;
		// Only CartGoodsComponent entries are counted; instanceof is already false for null
		// entries.
		if (components != null && components.size() > 0) {
			for (CartComponent component : components) {
				if (component != null && component instanceof CartGoodsComponent) {
					goodsCount++;
				}
			}
		}
		return goodsCount;
	}
	
	public boolean existRecommend() {
		// True only when rows exist beyond the operate and component bands, meaning
		// recommendations are shown and non-empty.
		return getCount() != 0 && getCount() > components.size() + getOperateSize();
	}

	public String getGuessYouLikeTip(){
		return mRecommendContent == null ? "" : mRecommendContent.getBrandTip();
	}
	
	public void removeBannerComponent() {
		// Only a head component at index 0 is checked; the banner stays in place with its url, pic
		// and text fields blanked.
		if (components != null && components.size() > 0 && components.get(0) instanceof CartHeadComponent) {
			CartHeadComponent headComp = (CartHeadComponent) components.get(0);
			if (headComp.getBannerComponent() != null) {
				CartComponent banner = headComp.getBannerComponent();
				banner.getFields().put("url", "");
				banner.getFields().put("pic", "");
				banner.getFields().put("text", "");
			}
		}
	}

}
