package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 购物车查询的应答：data is the cart data as JSON text.
 */
public class MtopTradeQueryBagResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
