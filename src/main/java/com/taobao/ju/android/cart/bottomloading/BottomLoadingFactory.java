/*
 * Builds the cart list's footer holder, tying each BottomLoadingHolder to LoadingData as its item
 * model class.
 */
package com.taobao.ju.android.cart.bottomloading;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

final class BottomLoadingFactory implements IViewHolderFactory {
    @Override
    public com.alibaba.android.cart.kit.core.CartViewHolder create(Context context, com.alibaba.android.cart.kit.core.BaseCartCore engine) {
        return createHolder(context, engine);
    }

    /**
     * This typed variant lets BottomLoadingHolder.FACTORY name BottomLoadingHolder as its product,
     * while create serves the untyped interface.
     */
    public BottomLoadingHolder createHolder(Context context, com.alibaba.android.cart.kit.core.BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        return new BottomLoadingHolder(context, engine, LoadingData.class);
    }
}
