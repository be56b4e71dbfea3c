/*
 * Public request settings: refreshCache and isPage default to false, while cartFrom and NetType
 * stay null until a caller sets them.
 */
package com.taobao.wireless.trade.mcart.sdk.co.request;

import com.taobao.wireless.trade.mcart.sdk.utils.NetType;

/**
 * 请求参数设置类
 */
public class RequestOptions {

    public boolean refreshCache = false;
    public String cartFrom;
    public boolean isPage = false;
    public NetType NetType;
    
    public RequestOptions(){}
}
