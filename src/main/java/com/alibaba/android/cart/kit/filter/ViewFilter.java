/*
 * Chained filter that passes a cart component only when the parent accepts it, it is non-null, it
 * is not a valid bundle, and the view-holder indexer gives its class a view type other than -1.
 */
package com.alibaba.android.cart.kit.filter;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ChainedFilter;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IFilter;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;

/**
 * Desc: 只接受有对应View的组件
 */
public class ViewFilter extends ChainedFilter<CartComponent> implements IFilter<CartComponent> {
    /**
     * Fetched once in the constructor from the engine's services.
     */
    private IViewHolderIndexer mVHIndexer;

    public ViewFilter(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine, IFilter<CartComponent> parent) {
        super(engine, parent);
        mVHIndexer = this.engine.getService(IViewHolderIndexer.class);
    }

    @Override
    public boolean accept(CartComponent filterable) {
        // && skips the view check when the parent rejects.
        return super.accept(filterable) && isView(filterable);
    }

    private boolean isView(CartComponent component) {
        // A bundle whose isValid() is false can still pass.
        return component != null && !isValidBundle(component) && mVHIndexer.type(component.getClass()) != -1;
    }

    private boolean isValidBundle(CartComponent component) {
        return component instanceof BundleComponent && ((BundleComponent) component).isValid();
    }
}
