/*
 * Package-private factory for goods rows. The untyped create required by IViewHolderFactory
 * delegates to createGoodsViewHolder, which builds a GoodsViewHolder bound to CartGoodsComponent
 * and returns the concrete type, so callers need no cast.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

final class GoodsViewHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createGoodsViewHolder(context, core);
    }

    public GoodsViewHolder createGoodsViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore) {
        return new GoodsViewHolder(context, cartCore, CartGoodsComponent.class);
    }
}
