/*
 * Payload of the bag-price reply: poolOrderData carries the seller's fill-up data as a CoudanBean.
 */
package com.taobao.android.filleritem.network;

import com.taobao.android.filleritem.CoudanBean;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopTradeQueryBagPriceResponseData implements IMTOPDataObject {
    public CoudanBean poolOrderData;
}
