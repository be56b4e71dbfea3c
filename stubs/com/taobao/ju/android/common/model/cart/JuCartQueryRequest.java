/*
 * Stand-in for the Ju host's cart query request (com.taobao.ju.android.common.model.cart): the cart
 * SDK's query (API name, version and parameters) as the host sends it; RemoteBusiness sends the
 * instance's API_NAME and VERSION.
 */
package com.taobao.ju.android.common.model.cart;

import com.taobao.ju.android.common.model.BaseNetRequest;

public class JuCartQueryRequest extends BaseNetRequest {

    public static String API_NAME = "mtop.trade.queryBag";
    public static String VERSION = "4.1";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public int extStatus;
    public int netType;
    public String p;
    public boolean isPage;
    public String dataMd5;
    public String feature;
    public boolean refreshCache;
    public boolean isPost;
}
