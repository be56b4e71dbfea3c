/*
 * Builds action bar row holders for the cart list: create, the untyped IViewHolderFactory entry
 * point, delegates to createDefaultViewHolder, which constructs an ActionBarViewHolder bound to
 * ActionBarComponent as its model class.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.ActionBarComponent;

/**
 * ActionBarViewHolder创建工厂类
 *
 */
final class ActionBarViewHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context,
                                 BaseCartCore core) {
        return createDefaultViewHolder(context, core);
    }

    public ActionBarViewHolder createDefaultViewHolder(Context context,
                                                       BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // Each call returns a new holder; nothing is cached here.
        return new ActionBarViewHolder(context, core, ActionBarComponent.class);
    }
}
