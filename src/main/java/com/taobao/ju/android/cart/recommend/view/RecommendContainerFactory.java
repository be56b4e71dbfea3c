package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.a;
import com.alibaba.android.cart.kit.core.f;
import com.taobao.ju.android.cart.recommend.model.GroupModel;

/**
 * Backs RecommendContainerHolder.FACTORY; every holder it makes is tied to GroupModel as its data
 * class.
 */
final class RecommendContainerFactory implements IViewHolderFactory {
    @Override
    public f create(Context context, a engine) {
        return newContainer(context, engine);
    }

    public RecommendContainerHolder newContainer(Context context, a<?, ? extends ICartAdapterView<?>> engine) {
        return new RecommendContainerHolder(context, engine, GroupModel.class);
    }

}
