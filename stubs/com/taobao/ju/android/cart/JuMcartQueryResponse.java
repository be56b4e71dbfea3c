/*
 * Stand-in for the Ju host's cart query reply (JuMcartQueryResponse, a host library class): the cart
 * data of the reply as JSON text in queryCartDataModel.
 */
package com.taobao.ju.android.cart;

import com.taobao.ju.android.common.model.BaseNetResponse;

public class JuMcartQueryResponse extends BaseNetResponse {

    public String queryCartDataModel;

    private String data;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void parseData() {
        queryCartDataModel = data;
    }
}
