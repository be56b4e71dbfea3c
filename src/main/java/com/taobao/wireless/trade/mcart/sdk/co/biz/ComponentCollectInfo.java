/*
 * Carries a fixed summary of one shop's checked items: the seller, the joined item ids, and the
 * summed price and weight. All four values are set once in the constructor and have no setters.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

/**
 * 店铺内已勾选商品的汇总（凑单用）
 */
public class ComponentCollectInfo {

    private long sellerId;

    private String aucs;

    private long sumPrice;

    private long sumWeight;

    public ComponentCollectInfo(long sellerId, String aucs, long sumPrice, long sumWeight) {
        this.sellerId = sellerId;
        this.aucs = aucs;
        this.sumPrice = sumPrice;
        this.sumWeight = sumWeight;
    }

    public long getSellerId() {
        return sellerId;
    }

    /**
     * 商品id，逗号分隔
     */
    public String getAucs() {
        return aucs;
    }

    public long getSumPrice() {
        return sumPrice;
    }

    public long getSumWeight() {
        return sumWeight;
    }
}
