/*
 * Creates BundleBottomViewHolder instances. create forwards to createHolder, which passes
 * BundleHolderData as the data class for each new holder.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

/**
 * Factory class for {@link BundleBottomViewHolder}
 * 
 */
final class ItemHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    public BundleBottomViewHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return new BundleBottomViewHolder(context, core, BundleHolderData.class);
    }
}
