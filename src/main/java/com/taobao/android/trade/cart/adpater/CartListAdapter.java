/*
 * Backs the cart list view with a list of CartComponent rows, mapping each row's concrete
 * component class to one of eight view types and a matching view controller. getItemViewType picks
 * the type. getView creates the controller for a new row, keeps it in the view's tag, and on every
 * bind passes the current edit flag and the row's component to it. The list and the edit flag are
 * state set from outside, and only setData triggers a redraw.
 */
package com.taobao.android.trade.cart.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.android.trade.recommend.component.RecommendComponent;
import com.taobao.android.trade.recommend.view.RecommendViewItem;
import com.taobao.android.trade.cart.ui.BundleComponent;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.ui.InvalidGroupComponent;
import com.taobao.android.trade.cart.ui.OrderComponent;
import com.taobao.android.trade.cart.ui.TipComponent;
import com.taobao.android.trade.cart.ui.ShopComponent;
import com.taobao.android.trade.cart.ui.view.CartBaseViewController;
import com.taobao.android.trade.cart.ui.view.CartBundleBottomViewController;
import com.taobao.android.trade.cart.ui.view.CartGoodsViewItem;
import com.taobao.android.trade.cart.ui.view.CartInvalidItemViewController;
import com.taobao.android.trade.cart.ui.view.CartInvalidGoodsViewItem;
import com.taobao.android.trade.cart.ui.view.CartHeadViewItem;
import com.taobao.android.trade.cart.ui.view.CartPageEndViewItem;
import com.taobao.android.trade.cart.ui.view.CartShopViewItem;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

public class CartListAdapter extends BaseAdapter {

	/**
	 * Must match the CartListItemType indices: ListView requires each type from getItemViewType to
	 * lie in 0..count-1, so a new entry with index 8 would need this raised to 9.
	 */
	private static final int VIEW_TYPE_COUNT = 8;

	private Context mContext;

	private List<CartComponent> mCompLists;

	private CartMessageHandler mHandler;
	
	private boolean mIsEdit;

	public CartListAdapter(List<CartComponent> list, Context context, boolean isEdit,
			CartMessageHandler handler) {
		mContext = context;
		mCompLists = list;
		mIsEdit = isEdit;
		mHandler = handler;
	}

	/**
	 * Only stores the flag; rows already on screen pick it up the next time getView binds them,
	 * which happens after the caller notifies the adapter.
	 */
	public void setIsEdit(boolean isEdit){
		mIsEdit = isEdit;
	}

	/**
	 * Replaces the backing list reference and redraws; getCompLists returns this same list object.
	 */
	public void setData(List<CartComponent> list){
		mCompLists = list;
		notifyDataSetChanged();
	}

    public List<CartComponent> getCompLists(){
        return mCompLists;
    }
	
	@Override
	public int getCount() {
		return mCompLists == null ? 0 : mCompLists.size();
	}

	@Override
	public Object getItem(int position) {
		if(mCompLists == null){
			return 0;
		}
		// Positions at or past the last index are clamped to it: with 5 rows, position 7 returns
		// row 4.
		if (position >= mCompLists.size() - 1) {
			// 超出范围时取最后一项
			position = mCompLists.size() - 1;
		}
		return mCompLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CartBaseViewController cartViewItem = null;
		// A null convertView means a new row. The controller is chosen by view type and stored as
		// the view's tag so that recycled views can find it later.
		if (view == null) {
			int cartComponentType = getItemViewType(position);
			if(cartComponentType == CartListItemType.CARTSHOPCOMPONENT.index) {
			    cartViewItem = new CartShopViewItem(mContext, mHandler);
            } else if(cartComponentType == CartListItemType.CARTGOODSCOMPONENT.index){
                cartViewItem = new CartGoodsViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTORDERHEADCOMPONENT.index){
                cartViewItem = new CartHeadViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTBUNDLEBOTTOMCOMPONENT.index){
                cartViewItem = new CartBundleBottomViewController(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTHASINVALIDCOMPONENT.index){
                cartViewItem = new CartInvalidItemViewController(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTPAGEENDCOMPONENT.index){
                cartViewItem = new CartPageEndViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.CARTINVALIDGOODSCOMPONENT.index){
                CartLogger.Logi("cart3", "to new CartInvalidGoodsViewItem()");
            	cartViewItem = new CartInvalidGoodsViewItem(mContext, mHandler);
            }else if(cartComponentType == CartListItemType.RECOMMENDCOMPONENT.index){
            	CartLogger.Logi("cart3", "to new RecommendViewItem()");
            	cartViewItem = new RecommendViewItem(mContext, mHandler);
            }
			// Type -1 lands here: a null entry, an unmatched class, or a goods cell with no item.
			// -1 is the type AdapterView ignores for recycling, so this bare, untagged view is
			// never passed back as convertView.
			if(null == cartViewItem){
				// 未知类型时返回空视图
				return new View(mContext);
			}
			view = cartViewItem.getView();
			view.setTag(cartViewItem);
		} else {
			// A recycled view is only offered for the same view type, so its tag holds a
			// controller of the matching class.
			cartViewItem = (CartBaseViewController) view.getTag();
		}
		if(null != cartViewItem){
			// The edit flag is set before setData on every bind, reuse included, so a recycled
			// controller does not keep the mode it had for its previous row.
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
		// Missing data or an out-of-range position yields -1, the type ListView does not recycle.
		if(mCompLists == null || position > mCompLists.size() -1){
			return -1;
		}
		CartComponent component = mCompLists.get(position);
		if(component == null){
		    return -1;
        }
        //根据CartComponent类型判断
        if(component instanceof ShopComponent){
           return CartListItemType.CARTSHOPCOMPONENT.index;
        } else if(component instanceof GoodsCellComponent) {
            // A goods cell splits on its item's validity: a valid item uses the normal goods row
            // and an invalid one uses the invalid-goods row. With no item it falls through to the
            // final -1.
            GoodsCellComponent itemComponent = (GoodsCellComponent)component;
            if(itemComponent.itemComponent != null && itemComponent.itemComponent.isValid()){
				return CartListItemType.CARTGOODSCOMPONENT.index;
			}else if(itemComponent.itemComponent != null && !itemComponent.itemComponent.isValid()){
				return CartListItemType.CARTINVALIDGOODSCOMPONENT.index;
			}				
        }else if(component instanceof OrderComponent){
            return CartListItemType.CARTORDERHEADCOMPONENT.index;
        }else if(component instanceof BundleComponent){
            return CartListItemType.CARTBUNDLEBOTTOMCOMPONENT.index;
        }else if(component instanceof InvalidGroupComponent){
            return CartListItemType.CARTHASINVALIDCOMPONENT.index;
        }else if(component instanceof TipComponent){
            return CartListItemType.CARTPAGEENDCOMPONENT.index;
        }else if(component instanceof RecommendComponent){
        	return CartListItemType.RECOMMENDCOMPONENT.index;
        }
        return -1;
	}

	/**
	 * Each index is the view-type value handed to ListView; the indices must be distinct and run
	 * from 0 to VIEW_TYPE_COUNT - 1.
	 */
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
