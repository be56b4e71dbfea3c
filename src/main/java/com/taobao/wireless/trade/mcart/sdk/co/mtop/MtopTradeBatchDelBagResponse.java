package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 删除商品、清空失效宝贝的应答：data is the cart data as JSON text.
 */
public class MtopTradeBatchDelBagResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
