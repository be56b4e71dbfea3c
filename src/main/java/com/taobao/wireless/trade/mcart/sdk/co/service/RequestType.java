package com.taobao.wireless.trade.mcart.sdk.co.service;

/**
 * 购物车请求类型；its ordinal is the requestType handed to the listener.
 */
public enum RequestType {
    Query_Carts,
    Check_Carts,
    Update_Quantity,
    Update_Sku,
    Delete_Carts,
    Delete_Invalid_Carts,
    Add_Favorites,
    Add_Bag,
    Unfold_Shop
}
