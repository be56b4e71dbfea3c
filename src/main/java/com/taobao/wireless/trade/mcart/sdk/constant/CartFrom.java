package com.taobao.wireless.trade.mcart.sdk.constant;

/**
 * 渠道标志
 */
public enum CartFrom {
    /**
     * value differs from name(): TMALL_CLIENT carries the lower-case string tmall_client.
     */
    TMALL_CLIENT("tmall_client"),  // 客户端天猫
    JHS_CLIENT("jhs_client"); // 客户端JHS 

    public String value;

    CartFrom(String val) {
        this.value = val;
    }

}
