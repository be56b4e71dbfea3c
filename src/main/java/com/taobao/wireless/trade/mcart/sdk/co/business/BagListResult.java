package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;

/**
 * 购物车查询结果：the cart structure the reply was parsed into.
 */
public class BagListResult {

    public CartStructureData cartStructureData;

    public BagListResult(CartStructureData cartStructureData) {
        this.cartStructureData = cartStructureData;
    }
}
