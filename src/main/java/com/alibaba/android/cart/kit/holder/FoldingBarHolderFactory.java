/*
 * Builds FoldingBarHolder instances. The untyped create call forwards to createHolder, which
 * passes ShopComponent2 as the data class so the holder binds shop components.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;

/**
 * Factory class for {@link FoldingBarHolder}
 * 
 */
final class FoldingBarHolderFactory implements IViewHolderFactory {

    @Override
    public CartViewHolder create(Context context, BaseCartCore core) {
        return createHolder(context, core);
    }

    public FoldingBarHolder createHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return new FoldingBarHolder(context, core, ShopComponent2.class);
    }
}
