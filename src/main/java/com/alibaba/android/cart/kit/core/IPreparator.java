package com.alibaba.android.cart.kit.core;

/**
 * Abstraction for any class where a data preparation is needed.
 *
 * @see com.alibaba.android.cart.kit.core.AbsCartModule
 */
public interface IPreparator<RETURN_TYPE, PARAM_TYPE> {
    /**
     * Abstract method for preparing data.
     *
     * @return
     */
    RETURN_TYPE prepare(PARAM_TYPE param);
}
