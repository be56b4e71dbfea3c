package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 修改商品数量的应答：data is the cart data as JSON text.
 */
public class MtopTradeUpdateBagCountResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
