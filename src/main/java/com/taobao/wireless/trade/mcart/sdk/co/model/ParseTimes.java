/*
 * Three public timing counters for a parse, each starting at 0 and set by callers.
 */
package com.taobao.wireless.trade.mcart.sdk.co.model;

/**
 * 解析时间记录类
 */
public class ParseTimes {

    public long fastJsonParseTime        = 0;
    public long parseModuleParseStructTime = 0;
    public long successTotalTime         = 0;
}
