/*
 * Reply envelope of the bag-price request; getData returns its typed payload with the fill-up
 * data.
 */
package com.taobao.android.filleritem.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopTradeQueryBagPriceResponse extends BaseOutDo {
    private MtopTradeQueryBagPriceResponseData data;

    @Override
    public MtopTradeQueryBagPriceResponseData getData() {
        return data;
    }
}
