package com.taobao.android.trade.cart.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.android.trade.recommend.cart.RecommendComponent;
import com.taobao.android.trade.recommend.cart.view.RecommendViewItem;
import com.taobao.android.trade.cart.ui.CartBundleBottomComponent;
import com.taobao.android.trade.cart.ui.CartGoodsComponent;
import com.taobao.android.trade.cart.ui.CartHasInvalidComponent;
import com.taobao.android.trade.cart.ui.CartOrderHeadComponent;
import com.taobao.android.trade.cart.ui.CartPageEndComponent;
import com.taobao.android.trade.cart.ui.CartShopWrapper;
import com.taobao.android.trade.cart.ui.view.BaseCartViewItem;
import com.taobao.android.trade.cart.ui.view.CartBundleBottomViewItem;
import com.taobao.android.trade.cart.ui.view.CartGoodsViewItem;
import com.taobao.android.trade.cart.ui.view.CartHasInvalidViewItem;
import com.taobao.android.trade.cart.ui.view.CartInvalidGoodsViewItem;
import com.taobao.android.trade.cart.ui.view.CartOrderHeadViewItem;
import com.taobao.android.trade.cart.ui.view.CartPageEndViewItem;
import com.taobao.android.trade.cart.ui.view.CartShopViewItem;
import com.taobao.android.trade.cart.utils.CartHandler;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * Row types come from the component classes. VIEW_TYPE_COUNT must match the number of
 * CartListItemType entries, whose indexes are 0 to 7.
 */
public class CartListAdapter extends BaseAdapter {

	private static final int VIEW_TYPE_COUNT = 8;

	private Context mContext;

	private List<CartComponent> mCompLists;

	private CartHandler mHandler;
	
	private boolean mIsEdit;

	public CartListAdapter(List<CartComponent> list, Context context, boolean isEdit,
			CartHandler handler) {
		mContext = context;
		mCompLists = list;
		mIsEdit = isEdit;
		mHandler = handler;
	}

	/**
	 * Takes effect only when rows are next bound; nothing is refreshed here.
	 */
	public void setIsEdit(boolean isEdit){
		mIsEdit = isEdit;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show up here after a refresh.
	 */
	public void setData(List<CartComponent> list){
		mCompLists = list;
		notifyDataSetChanged();
	}

    /**
     * Returns the same live list the adapter reads from.
     */
    public List<CartComponent> getCompLists(){
        return mCompLists;
    }
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return mCompLists == null ? 0 : mCompLists.size();
	}

	@Override
	public Object getItem(int position) {
		if(mCompLists == null){
			return 0;
		}
		// Positions past the end are clamped to the last index: with 5 items, position 7 returns
		// item 4.
		if (position >= mCompLists.size() - 1) {
			// 超出范围时取最后一项
			position = mCompLists.size() - 1;
		}
		return mCompLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BaseCartViewItem cartViewItem = null;
		if (view == null) {
			int cartComponentType = getItemViewType(position);
			if(cartComponentType == CartListItemType.CARTSHOPCOMPONENT.index) {
			    cartViewItem = new CartShopViewItem(mContext, mHandler);
            } else if(cartComponentType == CartListItemType.CARTGOODSCOMPONENT.index){
                cartViewItem = new CartGoodsViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTORDERHEADCOMPONENT.index){
                cartViewItem = new CartOrderHeadViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTBUNDLEBOTTOMCOMPONENT.index){
                cartViewItem = new CartBundleBottomViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTHASINVALIDCOMPONENT.index){
                cartViewItem = new CartHasInvalidViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTPAGEENDCOMPONENT.index){
                cartViewItem = new CartPageEndViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTINVALIDGOODSCOMPONENT.index){
                CartLogger.Logi("cart3", "to new CartInvalidGoodsViewItem()");
            	cartViewItem = new CartInvalidGoodsViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.RECOMMENDCOMPONENT.index){
            	CartLogger.Logi("cart3", "to new RecommendViewItem()");
            	cartViewItem = new RecommendViewItem(mContext, mHandler);
            }
			// Rows whose type is -1 get a bare, untagged view. ListView treats -1 as its ignore
			// type and does not recycle these.
			if(null == cartViewItem){
				// 未知类型时返回空视图
				return new View(mContext);
			}
			view = cartViewItem.getView();
			view.setTag(cartViewItem);
		} else {
			cartViewItem = (BaseCartViewItem) view.getTag();
		}
		// Edit mode is pushed on every bind, because a recycled item may still hold the previous
		// mode.
		if(null != cartViewItem){
			cartViewItem.setIsEditStatus(mIsEdit); 
			cartViewItem.setData(mCompLists.get(position), position, parent);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		// -1 is returned for no list, an out-of-range position, a null component, goods without an
		// itemComponent, or an unmatched class.
		if(mCompLists == null || position > mCompLists.size() -1){
			return -1;
		}
		CartComponent component = mCompLists.get(position);
		if(component == null){
		    return -1;
        }
        //根据CartComponent类型判断
        if(component instanceof CartShopWrapper){
           return CartListItemType.CARTSHOPCOMPONENT.index;
        } else if(component instanceof CartGoodsComponent) {
            CartGoodsComponent itemComponent = (CartGoodsComponent)component;
            // Goods rows split by validity into separate types, so valid and invalid rows never
            // share a recycled view.
            if(itemComponent.itemComponent != null && itemComponent.itemComponent.isValid()){
				return CartListItemType.CARTGOODSCOMPONENT.index;
			}else if(itemComponent.itemComponent != null && !itemComponent.itemComponent.isValid()){
				return CartListItemType.CARTINVALIDGOODSCOMPONENT.index;
			}				
        }else if(component instanceof CartOrderHeadComponent){
            return CartListItemType.CARTORDERHEADCOMPONENT.index;
        }else if(component instanceof CartBundleBottomComponent){
            return CartListItemType.CARTBUNDLEBOTTOMCOMPONENT.index;
        }else if(component instanceof CartHasInvalidComponent){
            return CartListItemType.CARTHASINVALIDCOMPONENT.index;
        }else if(component instanceof CartPageEndComponent){
            return CartListItemType.CARTPAGEENDCOMPONENT.index;
        }else if(component instanceof RecommendComponent){
        	return CartListItemType.RECOMMENDCOMPONENT.index;
        }
        return -1;
	}

	public enum CartListItemType{
		CARTSHOPCOMPONENT(0),
		CARTGOODSCOMPONENT(1),
		CARTORDERHEADCOMPONENT(2),
		CARTBUNDLEBOTTOMCOMPONENT(3),
		CARTHASINVALIDCOMPONENT(4),
		CARTPAGEENDCOMPONENT(5),
		CARTINVALIDGOODSCOMPONENT(6),
		RECOMMENDCOMPONENT(7);

		public int index;
		CartListItemType(int index){
			this.index = index;
		}
	}	
}
