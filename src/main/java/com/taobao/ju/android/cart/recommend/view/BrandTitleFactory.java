/*
 * Builds brand-title holders: the untyped create call forwards to newBrandTitle, which ties each
 * new holder to HeaderModel data.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.recommend.model.HeaderModel;

final class BrandTitleFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore engine) {
        return newBrandTitle(context, engine);
    }

    /**
     * Typed entry point; each call returns a fresh holder, and the factory keeps no state of its
     * own.
     */
    public BrandTitleHolder newBrandTitle(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        return new BrandTitleHolder(context, engine, HeaderModel.class);
    }
}
