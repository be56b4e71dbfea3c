/*
 * Describes the recommendation call: API name, version, session need, and default app and paging
 * values, which RecommendBusiness replaces only with non-null arguments.
 */
package com.taobao.ju.android.cart.recommend.business;

import com.taobao.ju.android.common.model.BaseNetRequest;

public class RecommendRequest extends BaseNetRequest {

    public String API_NAME = "mtop.ju.recommend.items.vo";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    public String app = "wlCartRec";
    public String param = "{\"currentPage\":\"2\", \"pageSize\":\"4\"}";
}
