/*
 * Builds BundleLineHolder instances for the cart engine. The raw create entry point forwards to
 * the typed createHolder, which gives the holder CartDividerData as its data class.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.model.CartDividerData;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

/**
 * Factory class for {@link BundleLineHolder}
 * 
 */
final class BundleLineHolderFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    public BundleLineHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // Each call returns a new holder tied to divider data; no instance is reused.
        return new BundleLineHolder(context, core, CartDividerData.class);
    }
}
