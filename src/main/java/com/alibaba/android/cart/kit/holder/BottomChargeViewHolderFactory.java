/*
 * Creates bottom charge row holders: create, the raw IViewHolderFactory method, delegates to
 * createBottomChargeViewHolder, which builds a new BottomChargeViewHolder with
 * BottomChargeComponent as its model class.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;

final class BottomChargeViewHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context,
                                 BaseCartCore core) {
        return createBottomChargeViewHolder(context, core);
    }

    public BottomChargeViewHolder createBottomChargeViewHolder(Context context,
                                                               BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // No caching; each call constructs a separate holder with its own views.
        return new BottomChargeViewHolder(context, core, BottomChargeComponent.class);
    }
}
