package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 勾选商品（也用于加购的应答）的应答：data is the cart data as JSON text.
 */
public class MtopTradeCheckCartItemResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
