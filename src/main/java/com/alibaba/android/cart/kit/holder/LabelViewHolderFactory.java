/*
 * Builds LabelViewHolder instances for HeaderComponent models. The raw create entry point
 * delegates to createViewHolder, so both callers get the same holder type.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;

final class LabelViewHolderFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore cartCore) {
        return createViewHolder(context, cartCore);
    }

    public LabelViewHolder createViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore) {
        // HeaderComponent is the model class every holder from this factory receives.
        return new LabelViewHolder(context, cartCore, HeaderComponent.class);
    }
}
