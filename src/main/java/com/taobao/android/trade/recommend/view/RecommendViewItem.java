/*
 * Cart-list row that shows up to three recommended goods from a RecommendComponent. The first two
 * each get a title, price, reason and picture plus an add-to-cart button, and the third shows only
 * a picture on a "see more" tile. setData binds the views and caches the component's item list in
 * goods. Clicks are turned into handler messages by sendAddCartMessage (331), sendDetailMessage
 * (332) and sendMoreMessage (333), the first two carrying the RecommendItem at the clicked index.
 * Views are looked up and listeners attached inside setData, so clicks work only after setData has
 * run with a component.
 */
package com.taobao.android.trade.recommend.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources.LayoutIds;
import com.taobao.android.trade.cart.CartResources.ViewIds;
import com.taobao.android.trade.cart.ui.view.CartBaseViewController;
import com.taobao.android.trade.cart.uikit.extend.feature.view.TUrlImageView;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.recommend.component.RecommendComponent;
import com.taobao.android.trade.recommend.model.RecommendItem;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;

/**
 * 推荐组件整体布局
 * 
 */
public class RecommendViewItem extends CartBaseViewController 
implements View.OnClickListener{
 
    /**
     * The last RecommendComponent bound; it is replaced only when setData receives one.
     */
    private RecommendComponent component;//根据数据变化
    
    private LinearLayout goodsHead1;
    private TUrlImageView goodsPic1;
    private TextView goodsTitle1;
    private TextView goodsPrice1;
    private TextView goodsReason1;
    private LinearLayout goodsTail1;
    private LinearLayout addCart1;

    private LinearLayout goodsHead2;
    private TUrlImageView goodsPic2;
    private TextView goodsTitle2;
    private TextView goodsPrice2;
    private TextView goodsReason2;
    private LinearLayout goodsTail2;
    private LinearLayout addCart2;
    
    private RelativeLayout goodsLayout3;
    private TUrlImageView goodsPic3;
    private TextView moreText;
    
    
    /**
     * Item list of the bound component, read by the click handlers; setData resets it to null
     * before binding.
     */
    private ArrayList<RecommendItem> goods;
    
    
	public RecommendViewItem(Context context, CartMessageHandler handler) {
		super(context, handler);
	}
	

	@Override
	public void onClick(View v) {
		// The head and tail of the first goods both open its detail (index 0), and the second pair
		// uses index 1. The add-cart buttons send the item at their index. The third tile sends
		// the more message with no item.
		int id = v.getId();
		if (id == ViewIds.ll_recommend_goods_head_1
                || id == ViewIds.ll_recommend_goods_tail_text_1) {
		    //1、点击第一个item
            sendDetailMessage(0, v);
        } else if (id == ViewIds.ll_recommend_add_cart_1) {
            //2、点击第一个 加入购物车
            sendAddCartMessage(0);
        } else if (id == ViewIds.ll_recommend_goods_head_2
                || id == ViewIds.ll_recommend_goods_tail_text_2) {
            //3、点击第二个item
            sendDetailMessage(1, v);
        } else if (id == ViewIds.ll_recommend_add_cart_2) {
            //4、点击第二个 加入购物车
            sendAddCartMessage(1);
        } else if (id == ViewIds.rl_recommend_good_3) {
            //5、点击 看更多
            sendMoreMessage();
        }
	}

	@Override
	protected View init() {
		
		// Inflated with a null parent, so the root view gets no layout params from a parent.
		return LayoutInflater.from(mContext).inflate(
				LayoutIds.recommend_list_item, (ViewGroup)null);
	}

	@Override
	public void setData(CartComponent data, int pos, View view) {
		CartLogger.Logd("RecommendViewItem", "set Data");

        // goods is cleared first, so a component with no list leaves the click handlers nothing to
        // send.
        goods = null;
		// component changes only when data is a RecommendComponent. The row is hidden only while
		// no component has been bound yet.
		if(data instanceof RecommendComponent){
			component = (RecommendComponent)data;
		}
		if(component == null){
			mView.setVisibility(View.GONE);
		}else{	
			mView.setVisibility(View.VISIBLE);
			goods = component.getData();
			// Lookups and listener registration run on each call, before the list is checked, so
			// clicks are wired even when the list is empty.
			goodsHead1 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_goods_head_1);
			goodsPic1 = (TUrlImageView)mView.findViewById(ViewIds.iv_recommend_goods_pic_1);
			goodsTitle1 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_title_1);
			goodsPrice1 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_price_1);
			goodsReason1 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_reason_1);
			goodsTail1 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_goods_tail_text_1);
			goodsHead1.setOnClickListener(this);
			goodsTail1.setOnClickListener(this);
			addCart1 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_add_cart_1);
			addCart1.setOnClickListener(this);
			
			goodsHead2 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_goods_head_2);
			goodsPic2 = (TUrlImageView)mView.findViewById(ViewIds.iv_recommend_goods_pic_2);
			goodsTitle2 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_title_2);
			goodsPrice2 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_price_2);
			goodsReason2 = (TextView)mView.findViewById(ViewIds.tv_recommend_goods_reason_2);
			goodsTail2 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_goods_tail_text_2);
			goodsHead2.setOnClickListener(this);
			goodsTail2.setOnClickListener(this);
			addCart2 = (LinearLayout)mView.findViewById(ViewIds.ll_recommend_add_cart_2);
			addCart2.setOnClickListener(this);
			
			goodsPic3 = (TUrlImageView)mView.findViewById(ViewIds.iv_recommend_goods_pic_3);
			moreText = (TextView)mView.findViewById(ViewIds.tv_recommend_more);
			goodsLayout3 = (RelativeLayout)mView.findViewById(ViewIds.rl_recommend_good_3);
			goodsLayout3.setOnClickListener(this);
			
			// With an empty list the views keep whatever text and images they had before.
			if(goods == null || goods.size() <=0){
				return;
			}else{
				//item从下标0开始
				RecommendItem item1 = goods.get(0);
				if(item1 != null){
					if(!TextUtils.isEmpty(item1.title)){
						goodsTitle1.setText(item1.title);
					}
					// The promotion price wins over the regular price: price "￥99" with
					// promotionPrice "￥79" shows "￥79". Empty fields leave the previous text in
					// place.
					if(!TextUtils.isEmpty(item1.promotionPrice)){
						goodsPrice1.setText(item1.promotionPrice);
					}else if(!TextUtils.isEmpty(item1.price)){
						goodsPrice1.setText(item1.price);
					}
					if(!TextUtils.isEmpty(item1.explain)){
						goodsReason1.setText(item1.explain);
					}
					if(!TextUtils.isEmpty(item1.picUrl)){
						goodsPic1.setImageUrl(item1.picUrl);
					}
					//第二个item
					if(goods == null || goods.size() < 2){
						return;
					}else{
						RecommendItem item2 = goods.get(1);
						if(item2 != null){
							if(!TextUtils.isEmpty(item2.title)){
								goodsTitle2.setText(item2.title);
							}
							if(!TextUtils.isEmpty(item2.promotionPrice)){
								goodsPrice2.setText(item2.promotionPrice);
							}else if(!TextUtils.isEmpty(item2.price)){
								goodsPrice2.setText(item2.price);
							}
							if(!TextUtils.isEmpty(item2.explain)){
								goodsReason2.setText(item2.explain);
							}
							if(!TextUtils.isEmpty(item2.picUrl)){
								goodsPic2.setImageUrl(item2.picUrl);
							}
							
							if(goods == null || goods.size() < 3){
								return;
							}else{
								// The third slot uses only the item's picture; its title and price
								// are not shown.
								RecommendItem item3 = goods.get(2);
								if(item3 != null ){
									if(!TextUtils.isEmpty(item3.picUrl)){
										goodsPic3.setImageUrl(item3.picUrl);
									}
								}
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * Position 0 sends the first item and any other position sends the second. Nothing is sent
	 * without a handler or when the list is too short for that position.
	 */
	private void sendAddCartMessage(int position) {
		if(mHandler != null){
			Message msg = new Message();
			msg.what = 331;
			if((goods != null)){
				if(position == 0){
					if(goods.size()>0){
						msg.obj = goods.get(0);
						mHandler.sendMessage(msg);
					}
				}else{
					if(goods.size()>1){
						msg.obj = goods.get(1);
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	}
	
	/**
	 * The message is sent only when an item exists at the position. The click is then also
	 * reported to the registered event statistics with the item's itemId, when statistics are
	 * registered and the id is non-null.
	 */
	private void sendDetailMessage(int position, View view) {
		Message msg = new Message();
		msg.what = 332;
		RecommendItem recommendItem = null;
		if((goods != null)){
			if(position == 0){
				if(goods.size()>0){
				    recommendItem = goods.get(0);
				}
			}else{
				if(goods.size()>1){
				    recommendItem = goods.get(1);
				}
			}
		}
		if(recommendItem != null){
			msg.obj = recommendItem;
            mHandler.sendMessage(msg);

            // 详情打点
            if (CartRegistry.getEventStatistics() != null
                    && recommendItem.itemId != null) {
                CartRegistry.getEventStatistics().clickGoToDetail(view, recommendItem.itemId);
            }
		}
	}
	
	/**
	 * The message carries only its what code and no object.
	 */
	private void sendMoreMessage() {
		if(mHandler != null){
			Message msg = new Message();
			msg.what = 333;
			mHandler.sendMessage(msg);
		}
	}


	@Override
	public CartComponent getData() {
		return component;
	}


	@Override
	public String getRealPicUrl() {
		return null;
	}

}
