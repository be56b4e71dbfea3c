/*
 * Carries the shop and promotion components that close a shop group. Both are null until set. The
 * constructor stamps the inherited data map with the bundle-bottom tag.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 店铺分组底部（凑单、店铺优惠），由BundleSplitJoinRule放在分组末尾，BundleBottomViewHolder展示。
 */
public class BundleHolderData extends CartComponent {

    private ShopComponent shopComponent;
    private PromotionComponent promotionComponent;

    public BundleHolderData(CartFrom cartFrom) {
        super(cartFrom);
        // Tagged at construction, so every instance carries the desc of CART_BUNDLE_BOTTOM under
        // "tag" before any setter runs.
        data.put("tag", ComponentTag.CART_BUNDLE_BOTTOM.desc);
    }

    public ShopComponent getShopComponent() {
        return shopComponent;
    }

    public void setShopComponent(ShopComponent shopComponent) {
        this.shopComponent = shopComponent;
    }

    public PromotionComponent getPromotionComponent() {
        return promotionComponent;
    }

    public void setPromotionComponent(PromotionComponent promotionComponent) {
        this.promotionComponent = promotionComponent;
    }
}
