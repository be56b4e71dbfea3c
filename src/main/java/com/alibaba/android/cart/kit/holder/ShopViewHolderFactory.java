/*
 * Creates shop header holders: create forwards the raw IViewHolderFactory call to
 * createShopViewHolder, which builds a new ShopViewHolder whose model class is EditableShop.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.EditableShop;

final class ShopViewHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context,
                                 BaseCartCore core) {
        return createShopViewHolder(context, core);
    }

    public ShopViewHolder createShopViewHolder(Context context,
                                               BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // Each call returns a separate holder instance.
        return new ShopViewHolder(context, core, EditableShop.class);
    }
}
