/*
 * Supplies single recommended-goods holders: create defers to newGoods, which builds each new
 * holder for ItemModel data.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.recommend.model.ItemModel;

final class RecommendGoodsFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore engine) {
        return newGoods(context, engine);
    }

    /**
     * Typed form of create; every call builds a new holder, and the factory itself holds no state.
     */
    public RecommendGoodsHolder newGoods(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        return new RecommendGoodsHolder(context, engine, ItemModel.class);
    }
}
