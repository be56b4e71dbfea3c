/*
 * Row interceptor for InvalidItemData that gives invalid cart items their own inflated layout. The
 * view is created against the parent without being attached, so the recycler view can add it.
 * onViewCreated and onUnbind return false, and onBind forwards to bindInvalidItem, which also
 * returns false without writing item data to the view.
 */
package com.taobao.ju.android.cart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.android.cart.kit.core.IViewHolderInterceptor;
import com.alibaba.android.cart.kit.core.CartViewHolder;

class InvalidItemInterceptor implements IViewHolderInterceptor<InvalidItemData, View> {

    final JuCartActivity activity;

    InvalidItemInterceptor(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        // attachToRoot is false because the recycler view adds row views itself.
        return LayoutInflater.from(activity).inflate(R.layout.jhs_listview_item_invalid, parent, false);
    }

    @Override
    public boolean onViewCreated(@NonNull View root) {
        return false;
    }

    @Override
    public boolean onBind(CartViewHolder<View, InvalidItemData> viewHolder, InvalidItemData data) {
        return bindInvalidItem(viewHolder, data);
    }

    /**
     * The binding step for invalid items; it leaves the inflated view unchanged.
     */
    public boolean bindInvalidItem(CartViewHolder<View, InvalidItemData> viewHolder, InvalidItemData data) {
        return false;
    }

    @Override
    public boolean onUnbind(CartViewHolder<View, InvalidItemData> viewHolder) {
        return false;
    }
}
