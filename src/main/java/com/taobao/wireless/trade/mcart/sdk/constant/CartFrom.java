/*
 * Lists the cart channels, each tied to the string sent with requests. convert2mtop maps the two
 * DEFAULT channels to their TAOBAO counterparts before a request is made. convert2cross gives a
 * channel's cross-store variant, and isCrossCartFrom tests for one of the three cross-store
 * values.
 */
package com.taobao.wireless.trade.mcart.sdk.constant;

/**
 * 渠道标志
 */
public enum CartFrom {
    TMALL_CLIENT("tmall_client"),  // 客户端天猫
    JHS_CLIENT("jhs_client"), // 客户端JHS 
    TAOBAO_CLIENT("taobao_client"), // 客户端
    TSM_NATIVE_TAOBAO("tsm_native_taobao"), // TAOBAO_CLIENT 内的超市
    TSM_NATIVE_TMALL("tsm_native_tmall"), // TMALL_CLIENT 内的超市
    DEFAULT_CLIENT("default_client"), // 未指明渠道，按 TAOBAO_CLIENT 请求
    DEFAULT_CLIENT_CROSS_STORE("default_client_cross_store"), // 溢出（跨店）购物车
    TAOBAO_CLIENT_CROSS_STORE("taobao_client_cross_store"),
    TSM_NATIVE_TAOBAO_CROSS_STORE("tsm_native_taobao_cross_store");

    public String value;

    CartFrom(String val) {
        this.value = val;
    }

    public String getValue() {
        return value;
    }

    /**
     * 请求时使用的渠道：DEFAULT_CLIENT asks as TAOBAO_CLIENT.
     */
    public CartFrom convert2mtop() {
        // For example, DEFAULT_CLIENT becomes TAOBAO_CLIENT, and every other constant, including
        // DEFAULT_CLIENT_CROSS_STORE's result, maps to itself.
        switch (this) {
            case DEFAULT_CLIENT:
                return TAOBAO_CLIENT;
            case DEFAULT_CLIENT_CROSS_STORE:
                return TAOBAO_CLIENT_CROSS_STORE;
            default:
                return this;
        }
    }

    /**
     * 对应的溢出（跨店）渠道；a channel without one is returned as it is.
     */
    public CartFrom convert2cross() {
        // For example, DEFAULT_CLIENT followed by convert2mtop gives TAOBAO_CLIENT_CROSS_STORE.
        // TMALL_CLIENT, JHS_CLIENT, TSM_NATIVE_TMALL and the cross-store values come back
        // unchanged.
        switch (this) {
            case DEFAULT_CLIENT:
                return DEFAULT_CLIENT_CROSS_STORE;
            case TAOBAO_CLIENT:
                return TAOBAO_CLIENT_CROSS_STORE;
            case TSM_NATIVE_TAOBAO:
                return TSM_NATIVE_TAOBAO_CROSS_STORE;
            default:
                return this;
        }
    }

    /**
     * This holds only for the three values that convert2cross can return.
     */
    public boolean isCrossCartFrom() {
        return this == DEFAULT_CLIENT_CROSS_STORE || this == TAOBAO_CLIENT_CROSS_STORE
                || this == TSM_NATIVE_TAOBAO_CROSS_STORE;
    }

}
