/*
 * Builds InvalidItemViewHolder instances. The raw create entry point delegates to
 * createViewHolder, which fixes InvalidItemData as the model class passed to the holder.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.InvalidItemData;

final class InvalidItemViewHolderFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore cartCore) {
        // Delegating keeps one construction path for both the generic and the typed caller.
        return createViewHolder(context, cartCore);
    }

    public InvalidItemViewHolder createViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore) {
        return new InvalidItemViewHolder(context, cartCore, InvalidItemData.class);
    }
}
