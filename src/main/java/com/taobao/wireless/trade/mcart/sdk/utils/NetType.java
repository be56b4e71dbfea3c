package com.taobao.wireless.trade.mcart.sdk.utils;

/**
 * 网络类型; code is sent as netType of the cart query.
 */
public enum NetType {
    NET_TYPE_UNKNOW(0),
    NET_TYPE_WIFI(1),
    NET_TYPE_23G(2);

    public int code;

    NetType(int code) {
        this.code = code;
    }
}
