/*
 * Chains filters: accept returns true when there is no parent and otherwise gives the parent's
 * answer, so subclasses can add conditions on top of it.
 */
package com.alibaba.android.cart.kit.core;

public class Filter<T> implements IFilter<T> {
    protected AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;
    protected IFilter<T> mParent;

    public Filter(AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine, IFilter<T> parent) {
        mEngine = engine;
        mParent = parent;
    }

    @Override
    public boolean accept(T t) {
        return mParent == null || mParent.accept(t);
    }
}
