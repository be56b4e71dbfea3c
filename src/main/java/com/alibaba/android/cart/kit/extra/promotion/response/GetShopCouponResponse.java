package com.alibaba.android.cart.kit.extra.promotion.response;

import com.alibaba.android.cart.kit.extra.promotion.model.GetShopCouponData;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetShopCouponResponse extends BaseOutDo {

    private GetShopCouponData data;

    /**
     * The message of the taken promotion; null until the reply is bound.
     */
    @Override
    public GetShopCouponData getData() {
        return data;
    }
}
