package com.taobao.wireless.trade.mcart.sdk.co.biz;

/**
 * 查询的商品范围; code is sent as extStatus.
 */
public enum CartQueryType {
    QUERYTYPE_ALL(0),
    /** 降价 */
    QUERYTYPE_REDUCE(1),
    /** 库存紧张 */
    QUERYTYPE_STOCK(2);

    public int code;

    CartQueryType(int code) {
        this.code = code;
    }
}
