/*
 * Builds PromotionBarHolder instances. create, the untyped entry point, forwards to createHolder,
 * which passes BundleComponent as the data class so the holder binds promotion bundles.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;

/**
 * Factory class for {@link PromotionBarHolder}
 * 
 */
final class PromotionBarHolderFactory implements IViewHolderFactory {
    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    public PromotionBarHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> baseCartCore) {
        // Each call yields a new holder; no instance is shared between calls.
        return new PromotionBarHolder(context, baseCartCore, BundleComponent.class);
    }
}
