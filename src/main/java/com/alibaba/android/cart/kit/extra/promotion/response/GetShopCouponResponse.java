package com.alibaba.android.cart.kit.extra.promotion.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetShopCouponResponse extends BaseOutDo {

    /**
     * This response has no payload, and getData always returns null.
     */
    @Override
    public Object getData() {
        return null;
    }
}
