/*
 * Generic lookup contract, one parameter in and one value out, as DataSourceRegistry stores it.
 */
package com.alibaba.android.cart.kit.protocol.data;

public interface IACKDataSource<PARAM_TYPE, RETURN_TYPE> {
    RETURN_TYPE get(PARAM_TYPE param);
}
