package com.taobao.android.trade.cart.listener;

import com.taobao.wireless.trade.mcart.sdk.co.mtop.QueryBagRequest;

/**
 * 包含mtop请求参数 + 用于控制mtop请求时UI表现的特殊标识
 */
public class CartQueryRequest extends QueryBagRequest {

    /** 是否预加载 */
    public boolean isPreLoad = false;

    /** 是否进入页面首次加载 */
    public boolean isDoFirstQuery = false;

    /** 是否走post网络请求 */
    public boolean isPost;

    /** 否重新拉取数据获取最新缓存 */
    public boolean refreshCache;
}
