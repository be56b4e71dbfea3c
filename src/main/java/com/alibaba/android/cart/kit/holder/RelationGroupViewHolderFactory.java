/*
 * Builds RelationGroupViewHolder instances for GoodsComponent models. create delegates to
 * createViewHolder, so the raw and typed entry points produce the same holder.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;

final class RelationGroupViewHolderFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore cartCore) {
        return createViewHolder(context, cartCore);
    }

    public RelationGroupViewHolder createViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore) {
        // GoodsComponent is the model class every holder from this factory receives.
        return new RelationGroupViewHolder(context, cartCore, GoodsComponent.class);
    }
}
