/*
 * Builds the holder for divider-line group titles: create forwards to newNormalTitle, which binds
 * each new holder to TitleLineModel data.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.recommend.model.TitleLineModel;

final class NormalTitleFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore engine) {
        return newNormalTitle(context, engine);
    }

    /**
     * Typed variant of create; returns a new holder on every call, with no state kept in the
     * factory.
     */
    public NormalTitleHolder newNormalTitle(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        return new NormalTitleHolder(context, engine, TitleLineModel.class);
    }
}
