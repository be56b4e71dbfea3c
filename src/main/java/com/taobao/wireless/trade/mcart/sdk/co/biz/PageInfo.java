package com.taobao.wireless.trade.mcart.sdk.co.biz;

/**
 * 分页类
 */
public class PageInfo {

    // 当前页
    public int curNum = 0;
    // 每页显示的行数
    public int limit = 20;
    
}
