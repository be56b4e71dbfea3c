/*
 * Maps each cart component in the adapter's list to a view type and a view holder. getViewHolder
 * asks getItemViewType for the position's type, offers that type to the custom holder provider
 * first, and uses the built-in factory only when the provider returns null.
 */
package com.taobao.cart.kit.view.adpater;

import android.content.Context;

import com.taobao.cart.kit.view.CartViewHolderFactory;
import com.taobao.cart.kit.view.CartViewType;
import com.taobao.cart.protocol.inject.wrapper.CustomViewHolderProvider;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.cart.protocol.view.adapter.CartAbstractAdapter;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * A ListAdapter for list of {@link com.taobao.cart.protocol.view.holder.CartViewHolder}
 */
public class CartAdapter extends CartAbstractAdapter {

    public CartAdapter(Context context) {
        super(context);
    }


    @Override
    public CartViewHolder getViewHolder(int position) {
        int viewType = getItemViewType(position);
        CartViewHolder holder = CustomViewHolderProvider.getCustomViewHolder(viewType,context);
        // A non-null custom holder takes priority, so a provider that returns one for a type
        // replaces the factory's holder for that call.
        if(holder ==null){
            holder = CartViewHolderFactory.make(context, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = CartViewType.UNKNOWN;
        // A null list or a position past the end yields UNKNOWN instead of throwing.
        if (components != null && position < components.size()) {
            CartComponent data = components.get(position);
            viewType = CartViewHolderFactory.getItemViewType(data);
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType can return. SIZE is 13, one more than
        // UNKNOWN (12), so types 0 to 12 all fit.
        return CartViewType.SIZE;
    }

}
