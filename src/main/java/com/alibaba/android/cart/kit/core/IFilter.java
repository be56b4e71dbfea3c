package com.alibaba.android.cart.kit.core;

/**
 * Basic filter considers if provided target obtained specified condition.
 */
public interface IFilter<T> {
    /**
     * Abstract method to validate the provided argument.
     *
     * @param t Object to validated.
     * @return Return true if provided object matches expected condition, otherwise false.
     */
    boolean accept(T t);
}
