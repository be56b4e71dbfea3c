/*
 * Plain holder for one recommended item; all public fields start null and are filled by whoever
 * builds it.
 */
package com.taobao.wireless.trade.mcart.sdk.co.model;

import java.util.HashMap;

/**
 * Prices, counts and ids are all strings, so callers must parse them before doing arithmetic;
 * extMap is a raw HashMap with no key or value types.
 */
public class RecommendItem {

    /**
     * 商品分类ID
     */
    public String categoryId;
    /**
     * 商品评论数
     */
    public String commentTimes;
    /**
     * 扩展信息Map
     */
    public HashMap extMap;
    /**
     * 商品ID
     */
    public String itemId;
    /**
     * 商品名称
     */
    public String itemName;
    /**
     * 商品最近一月内销量
     */
    public String monthSellCount;
    /**
     * 商品图片
     */
    public String pic;
    /**
     * 商品价格
     */
    public String price;
    /**
     * 商品优惠价格
     */
    public String promotionPrice;
    /**
     * 商品评价
     */
    public String rate;
    /**
     * 商品销量
     */
    public String sellCount;
    /**
     * 卖家ID
     */
    public String sellerId;
    /**
     * 商品链接
     */
    public String url;
}
