package com.taobao.wireless.trade.mcart.sdk.engine;

/**
 * Client settings of the cart. itemRecommendType: what a long press on an item offers, "sideslip"
 * (drag to favourites) or, when unset, swipe to delete.
 */
public class CartConfigManager {
    private static final CartConfigManager sInstance = new CartConfigManager();

    private String itemRecommendType;

    public static CartConfigManager getInstance() {
        return sInstance;
    }

    public String getItemRecommendType() {
        return itemRecommendType;
    }

    public void setItemRecommendType(String itemRecommendType) {
        this.itemRecommendType = itemRecommendType;
    }
}
