package com.alibaba.android.cart.kit.core;

/**
 * Filter that delegates to an optional inner filter; accepts everything when none is set.
 */
public class ChainedFilter<T> implements IFilter<T> {
    protected BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    protected IFilter<T> filter;

    public ChainedFilter(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine, IFilter<T> filter) {
        this.engine = engine;
        this.filter = filter;
    }

    @Override
    public boolean accept(T event) {
        // With no inner filter every event passes; otherwise the inner filter's answer is returned
        // as it is.
        if (filter != null) {
            return filter.accept(event);
        }
        return true;
    }
}
