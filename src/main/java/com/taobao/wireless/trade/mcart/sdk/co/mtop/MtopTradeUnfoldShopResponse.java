package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 展开折叠店铺的应答：data is the cart data as JSON text.
 */
public class MtopTradeUnfoldShopResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
