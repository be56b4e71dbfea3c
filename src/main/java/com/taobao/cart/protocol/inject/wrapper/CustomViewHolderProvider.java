package com.taobao.cart.protocol.inject.wrapper;

import android.content.Context;

import com.taobao.cart.protocol.view.holder.CartViewHolder;

/**
 * The rows that a host makes itself for a view type, before the kit's factory is asked. The Ju
 * host makes none: every row comes from CartViewHolderFactory.
 */
public class CustomViewHolderProvider {
    public static CartViewHolder getCustomViewHolder(int viewType, Context context) {
        return null;
    }
}
