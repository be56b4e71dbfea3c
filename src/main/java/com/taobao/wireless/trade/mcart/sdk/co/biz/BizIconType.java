/*
 * Pairs each cart icon placement with the short code string exposed by getCode.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

public enum BizIconType {
    ITEM_REGION("S"),//宝贝行图标
    PRICE_REGION("P"),//底部价格区图标
    ;

    public String code;

    BizIconType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
