/*
 * Supplies banner holders: create, the raw IViewHolderFactory entry point, forwards to
 * createBannerViewHolder, which builds a new BannerViewHolder whose model class is BizComponent,
 * the type that BannerViewHolder binds.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizComponent;

final class BannerViewHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context,
                                 BaseCartCore core) {
        return createBannerViewHolder(context, core);
    }

    public BannerViewHolder createBannerViewHolder(Context context,
                                                   BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // A fresh holder per call; BannerViewHolder.FACTORY holds the shared factory instance.
        return new BannerViewHolder(context, core, BizComponent.class);
    }
}
