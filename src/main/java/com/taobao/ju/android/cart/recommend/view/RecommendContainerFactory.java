/*
 * Creates the two-goods row holder: create hands off to newContainer, which pairs each new holder
 * with GroupModel data.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.recommend.model.GroupModel;

final class RecommendContainerFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore engine) {
        return newContainer(context, engine);
    }

    /**
     * Typed form of create; the factory keeps no state, so each call yields an independent holder.
     */
    public RecommendContainerHolder newContainer(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        return new RecommendContainerHolder(context, engine, GroupModel.class);
    }

}
