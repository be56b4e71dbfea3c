package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * 移入收藏夹的应答：data is the cart data as JSON text.
 */
public class MtopTradeBagToFavorResponse extends BaseOutDo {

    public String data;

    @Override
    public String getData() {
        return data;
    }
}
