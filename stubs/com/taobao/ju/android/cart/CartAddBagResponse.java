/*
 * Stand-in for the Ju host's add-to-cart reply (CartAddBagResponse, a host library class).
 */
package com.taobao.ju.android.cart;

import com.taobao.ju.android.common.model.BaseNetResponse;

public class CartAddBagResponse extends BaseNetResponse {

    private JuCartAddBagDataResponse data;

    @Override
    public Object getData() {
        return data;
    }
}
