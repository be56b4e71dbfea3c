/*
 * Stand-in for the Ju host's add-to-cart request (com.taobao.ju.android.common.model.cart): the cart
 * SDK's addBag request as the host sends it.
 */
package com.taobao.ju.android.common.model.cart;

import com.taobao.ju.android.common.model.BaseNetRequest;

public class JuTradeAddBagRequest extends BaseNetRequest {

    public String API_NAME;
    public String VERSION;
    public boolean NEED_ECODE;
    public boolean NEED_SESSION;

    public String feature;
    public String itemId;
    public String skuId;
    public long quantity;
    public String exParams;
}
