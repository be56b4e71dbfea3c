/*
 * Mutable holder of cart query options, set one by one through setters. The booleans default to
 * false, and netType and the strings default to null. cartId, refreshCache and enableVenus have
 * setters but no getters here.
 */
package com.taobao.wireless.trade.mcart.sdk.co.service;

import com.taobao.wireless.trade.mcart.sdk.utils.NetType;

/**
 * 购物车查询参数
 */
public class CartQueryParam {

    private boolean page;

    private NetType netType;

    private String cartFrom;

    private String cartId;

    private boolean refreshCache;

    private boolean enableVenus;

    /**
     * true: a query while the cart has pages asks for the next page
     */
    public boolean isPage() {
        return page;
    }

    public void setPage(boolean page) {
        this.page = page;
    }

    public NetType getNetType() {
        return netType;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public String getCartFrom() {
        return cartFrom;
    }

    public void setCartFrom(String cartFrom) {
        this.cartFrom = cartFrom;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    public void setEnableVenus(boolean enableVenus) {
        this.enableVenus = enableVenus;
    }
}
