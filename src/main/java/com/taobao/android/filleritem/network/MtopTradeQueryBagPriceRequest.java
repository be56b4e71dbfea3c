package com.taobao.android.filleritem.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The bag price of a seller's checked cart lines, with the seller's promotion levels
 * (isPoolOrder "true": the fill-up data, poolOrderData).
 */
public class MtopTradeQueryBagPriceRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.trade.queryBagPrice";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String sellerId;
    public String cartFrom;
    public String isPoolOrder;

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setCartFrom(String cartFrom) {
        this.cartFrom = cartFrom;
    }

    public void setIsPoolOrder(String isPoolOrder) {
        this.isPoolOrder = isPoolOrder;
    }
}
