package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;

/**
 * 购物车操作 of the older cart screens; requestType is the request it is sent as.
 */
public enum ActionType {
    ADD_FAVORITE(RequestType.Add_Favorites),
    DELETE(RequestType.Delete_Carts),
    DELETE_INVALID(RequestType.Delete_Invalid_Carts),
    UPDATE_QUANTITY(RequestType.Update_Quantity),
    UPDATE_SKU(RequestType.Update_Sku);

    public final RequestType requestType;

    ActionType(RequestType requestType) {
        this.requestType = requestType;
    }
}
