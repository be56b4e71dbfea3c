package com.alibaba.android.cart.kit.extra.promotion.response;

/**
 * Same reply as GetShopCouponResponse; the float layer reads both as GetShopCouponResponse.
 */
public class GetShopBonusResponse extends GetShopCouponResponse {
}
