/*
 * Reply wrapper for the promotion query. getData returns the PromotionData holding the
 * PromotionInfo list, and stays null until setData is called.
 */
package com.alibaba.android.cart.kit.extra.promotion.response;

import com.alibaba.android.cart.kit.extra.promotion.model.PromotionData;

import mtopsdk.mtop.domain.BaseOutDo;

public class QueryPromotionResponse extends BaseOutDo {

    private PromotionData data;

    @Override
    public PromotionData getData() {
        return data;
    }

    public void setData(PromotionData data) {
        this.data = data;
    }



}
