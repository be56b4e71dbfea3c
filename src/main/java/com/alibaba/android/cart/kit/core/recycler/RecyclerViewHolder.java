/*
 * Wraps an item view for RecyclerView together with an optional cart view holder; the one-argument
 * constructor leaves the inner holder null, and the adapter checks for that before binding or
 * unbinding.
 */
package com.alibaba.android.cart.kit.core.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.cart.kit.core.CartViewHolder;

/**
 * RecyclerView的ViewHolder
 *
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    protected CartViewHolder<? extends  View, ?> mHolder;

    @SuppressWarnings("unused")
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public RecyclerViewHolder(View itemView, CartViewHolder<? extends View, ?> viewHolder) {
        super(itemView);
        this.mHolder = viewHolder;
    }

    public CartViewHolder<? extends View, ?> getInnerHolder() {
        return mHolder;
    }
}
