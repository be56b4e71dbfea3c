/*
 * Base list adapter for cart components: a subclass supplies a view holder per position and the
 * view-type counts, and getView reuses or creates that holder, stores it as the row view's tag,
 * applies the shared edit flag and binds the component at that position. setDataSource replaces
 * the list, empties the position-to-holder map and asks the list to redraw.
 */
package com.taobao.cart.protocol.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

public abstract class CartAbstractAdapter extends BaseAdapter {

	protected List<CartComponent> components;


	protected Context context;


	/**
	 * Keeps the first holder bound at each position; a later bind at a position already present
	 * leaves the entry unchanged until setDataSource clears the map.
	 */
	public SparseArray<CartViewHolder> viewHolderSparseArray = new SparseArray<>();

	public CartAbstractAdapter(Context context) {
		this.context = context;
	}

	public void setDataSource(List<CartComponent> components) {
		this.components = components;
		viewHolderSparseArray.clear();
		notifyDataSetChanged();
	};

	@Override
	public Object getItem(int position) {
		return components.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows.
		return components != null ? components.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder;
		// A new row asks the subclass for a holder and tags the view with it, so a recycled row
		// later gets the same holder back through getTag.
		if (convertView == null) {
			holder = getViewHolder(position);
			View view = holder.makeView(null);
			convertView = view;
			convertView.setTag(holder);
		}else{
		  holder = (CartViewHolder) convertView.getTag();
		}
		// The edit flag is applied before bindData so binding sees the current mode.
		holder.setIsEditStatus(isEdit);
		holder.bindData(components.get(position));
		if (viewHolderSparseArray.get(position) == null) {
			viewHolderSparseArray.put(position, holder);
		}
		return convertView;
	}

	public abstract CartViewHolder getViewHolder(int position);
	
	public void destroy(){
		
	}
	
	
	/**
	 * Passed to each holder in getView, so a change takes effect for rows as they are next bound.
	 */
	private boolean isEdit;

	public void setIsEditStatus(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public abstract int getItemViewType(int position) ;

	public abstract int getViewTypeCount();

}
