package com.alibaba.android.cart.kit.core;

import android.content.Context;
import android.view.View;

/**
 * DefaultViewHolderIndexer.create passes the host's context as the first argument. A null result
 * leaves that row without a holder.
 */
public interface IViewHolderFactory<V extends View, C, T extends CartViewHolder<V, C>> {
    /**
     * Abstract method to create the specific {@link CartViewHolder} implementation.
     *
     * @param context   The android's current {@link android.content.Context}
     * @param cartHost An Object instance represents the cart.  Possible categories represent {@link BaseCartCore}.
     * @return CartViewHolder or null if creation is failed.
     */
    T create(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartHost);
}
