/*
 * Stand-in for the Ju host's quantity change reply (JuMcartUpdateResponse, a host library class):
 * cartTotalCountRemain, how many more lines the cart takes (the replacement sets no limit: 0).
 */
package com.taobao.ju.android.cart;

import com.taobao.ju.android.common.model.BaseNetResponse;

public class JuMcartUpdateResponse extends BaseNetResponse {

    public long cartTotalCountRemain;

    private Object data;

    @Override
    public Object getData() {
        return data;
    }
}
