/*
 * Mutable result of placing an order; success starts as true, so a failure must be set explicitly
 * with the error fields.
 */
package com.taobao.wireless.trade.mcart.sdk.utils;

public class OrderResult {
    /**
     * 是否成功
     */
    public boolean success = true;
    /**
     * 错误码
     */
    public String errorCode;

    /**
     * 错误信息
     */
    public String errorMessage;

    /**
     * 流程来源分类
     */
    public String flowType;

    /**
     * h5降级下单跳转url
     */
    public String orderH5Url;



}
