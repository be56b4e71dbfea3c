/*
 * Stand-in for the Ju host's cart delete request (com.taobao.ju.android.common.model.cart): the cart
 * SDK's updateBag request (operation in p) as the host sends it.
 */
package com.taobao.ju.android.common.model.cart;

import com.taobao.ju.android.common.model.BaseNetRequest;

public class JuTradeBatchDelBagRequest extends BaseNetRequest {

    public String API_NAME;
    public String VERSION;
    public boolean NEED_ECODE;
    public boolean NEED_SESSION;

    public String p;
    public int extStatus;
    public String feature;
}
