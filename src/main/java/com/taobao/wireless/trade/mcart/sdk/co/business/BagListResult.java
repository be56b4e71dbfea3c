package com.taobao.wireless.trade.mcart.sdk.co.business;

/**
 * 购物车查询结果：what onSuccessExt is handed; the parsed cart itself is held by CartManager.
 */
public class BagListResult {
}
