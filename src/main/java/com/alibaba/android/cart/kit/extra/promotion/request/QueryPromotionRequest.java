/*
 * Request object for querying a shop's buyer bonuses. It carries only a seller id and a sid, with
 * constants naming the remote API and version and asking for a session and an ecode.
 */
package com.alibaba.android.cart.kit.extra.promotion.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class QueryPromotionRequest implements IMTOPDataObject {

    private static final String API_NAME = "mtop.shop.querybuyerbonus";
    private static final String VERSION = "1.0";
    private static final boolean NEED_SESSION = true;
    private static final boolean NEED_ECODE = true;

    public String sellerId;
    public String sid;


    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
