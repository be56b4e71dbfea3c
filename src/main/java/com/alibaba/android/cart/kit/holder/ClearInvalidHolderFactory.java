package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

/**
 * Factory class for {@link ClearInvalidHolder}
 * 
 */
final class ClearInvalidHolderFactory implements IViewHolderFactory {
    /**
     * Returns the typed holder through the raw interface.
     */
    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    /**
     * These holders always bind against CartPlaceholderData.
     */
    public ClearInvalidHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return new ClearInvalidHolder(context, core, CartPlaceholderData.class);
    }
}
