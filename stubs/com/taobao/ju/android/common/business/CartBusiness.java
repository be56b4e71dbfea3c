/*
 * Stand-in for the Ju host's cart business (com.taobao.ju.android.common.business.CartBusiness): sends
 * the cart requests of the older cart screen through the business base (RemoteBusiness, the cart
 * server replacement); the reply reaches the listener as its typed response.
 */
package com.taobao.ju.android.common.business;

import android.content.Context;

import com.taobao.ju.android.cart.CartAddBagResponse;
import com.taobao.ju.android.cart.JuMcartQueryResponse;
import com.taobao.ju.android.cart.JuMcartUpdateResponse;
import com.taobao.ju.android.common.base.business.BaseBusiness;
import com.taobao.ju.android.common.base.business.IBusinessListener;
import com.taobao.ju.android.common.base.mtopWrapper.INetListener;
import com.taobao.ju.android.common.model.cart.JuCartQueryRequest;
import com.taobao.ju.android.common.model.cart.JuTradeAddBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeBatchDelBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeUpdateBagCountRequest;

public class CartBusiness extends BaseBusiness {

    public CartBusiness(Context context, IBusinessListener listener) {
        super(context, listener);
    }

    public void queryBagList(JuCartQueryRequest request, INetListener listener) {
        startRequest(0, request, listener, JuMcartQueryResponse.class);
    }

    public void delBag(JuTradeBatchDelBagRequest request, INetListener listener) {
        startRequest(1, request, listener, null);
    }

    public void addBag(JuTradeAddBagRequest request, INetListener listener) {
        startRequest(2, request, listener, CartAddBagResponse.class);
    }

    public void updateCartQuantities(JuTradeUpdateBagCountRequest request, INetListener listener) {
        startRequest(3, request, listener, JuMcartUpdateResponse.class);
    }
}
