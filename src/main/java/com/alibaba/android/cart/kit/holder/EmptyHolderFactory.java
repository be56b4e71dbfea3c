/*
 * Produces EmptyHolder instances. create forwards to createHolder, which fixes ComponentModel as
 * the data class the holder binds.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

/**
 * Factory class for {@link EmptyHolder}
 * 
 */
final class EmptyHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    public EmptyHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return new EmptyHolder(context, core, ComponentModel.class);
    }
}
