package com.alibaba.android.cart.kit.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Registered per ViewHolder class through IViewHolderInterceptorIndexer. onCreateView may receive
 * a null parent.
 */
public interface IViewHolderInterceptor<VIEW_TYPE extends View, DATA_TYPE> {
    /**
     * Method to intercept when lazy creating of a dedicated ViewHolder instance.
     *
     * @param parent
     * @return
     */
    VIEW_TYPE onCreateView(@Nullable ViewGroup parent);

    boolean onViewCreated(@NonNull VIEW_TYPE view);

    boolean onBind(CartViewHolder<VIEW_TYPE, DATA_TYPE> viewHolder, DATA_TYPE componentModel);

    boolean onUnbind(CartViewHolder<VIEW_TYPE, DATA_TYPE> viewHolder);
}
