package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.a;
import com.alibaba.android.cart.kit.core.f;
import com.taobao.ju.android.cart.recommend.model.ItemModel;

/**
 * Backs RecommendGoodsHolder.FACTORY; holders it makes are tied to ItemModel.
 * RecommendContainerHolder creates its goods holders directly.
 */
final class RecommendGoodsFactory implements IViewHolderFactory {
    @Override
    public f create(Context context, a engine) {
        return newGoods(context, engine);
    }

    public RecommendGoodsHolder newGoods(Context context, a<?, ? extends ICartAdapterView<?>> engine) {
        return new RecommendGoodsHolder(context, engine, ItemModel.class);
    }
}
