/*
 * Holds the outcome of a check of items to order: a success flag, the H5 order page and the
 * native-order marker, all set in the constructor; success and orderH5Url are also public fields.
 */
package com.taobao.wireless.trade.mcart.sdk.utils;

/**
 * Outcome of a check of the items to order.
 */
public class CheckResult {

    public boolean success;

    public String orderH5Url;

    private String orderByNative;

    public CheckResult(boolean success, String orderH5Url, String orderByNative) {
        this.success = success;
        this.orderH5Url = orderH5Url;
        this.orderByNative = orderByNative;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 用H5下单时的页面
     */
    public String getOrderH5Url() {
        return orderH5Url;
    }

    /**
     * 用原生下单页时的标记（novad），null：不用
     */
    public String getOrderByNative() {
        return orderByNative;
    }
}
