/*
 * Narrows IACKDataSource to String parameters, so lookups go by name.
 */
package com.alibaba.android.cart.kit.protocol.data;

public interface IACKMapDataSource<T> extends IACKDataSource<String, T> {
}
