/*
 * UI model for one recommended goods entry. It is filled either by copying another RecommendItem
 * or by converting the SDK's RecommendItem. Given null, either overload marks the item invisible
 * and leaves all other fields as they were. Neither setData touches bClicked or bAddedCart, so
 * those flags keep their values when the data is set again.
 */
package com.taobao.android.trade.recommend.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 购物车猜你再想买 UI Model
 */
public class RecommendItem{

    public boolean visible;
    public String title;
    public String price;
    public String promotionPrice;
    public String picUrl;
    public String goodsUrl;

    public String tip;

    public String skuId;
    public String itemId;
    public long num;
    
    public boolean bClicked  = false;
    public boolean bAddedCart  = false;
    public boolean skuEditAble;// 是否可以编辑sku
    public String explain;// 诱导语
    public String addedNum;
    public String type;
	
    public void setData(RecommendItem recommendItem) {
        if (recommendItem == null) {
            this.visible = false;
            return;
        }
        
        title = recommendItem.title;
        price = recommendItem.price;
        promotionPrice = recommendItem.promotionPrice;
        picUrl = recommendItem.picUrl;
        goodsUrl = recommendItem.goodsUrl;
        tip = recommendItem.tip;
        skuId = recommendItem.skuId;
        itemId = recommendItem.itemId;
        num = recommendItem.num;
        skuEditAble = recommendItem.skuEditAble;
        explain = recommendItem.explain;
        addedNum = recommendItem.addedNum;
        type = recommendItem.type;
        
        this.visible = recommendItem.visible;
    }

    public void setData(com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem recommendItem) {
        if (recommendItem == null) {
            this.visible = false;
            return;
        }
        this.title = recommendItem.itemName;

        // Adds a currency-sign prefix only when a price is present: "12.50" becomes "￥12.50",
        // while null or "" gives null so the view falls back to the other price.
        if (!TextUtils.isEmpty(recommendItem.price)) {
            this.price = "￥" + recommendItem.price;
        } else {
            price = null;
        }

        if (!TextUtils.isEmpty(recommendItem.promotionPrice)) {
            this.promotionPrice = "￥" + recommendItem.promotionPrice;
        } else {
            this.promotionPrice = null;
        }

        this.picUrl = recommendItem.pic;
        this.goodsUrl = recommendItem.url;

        // tip is filled from the source's categoryId.
        this.tip = recommendItem.categoryId;

        // skuId and num are not taken from the source; they are reset to "" and 0.
        this.skuId = "";
        this.itemId = recommendItem.itemId;
        this.num = 0;
        final HashMap<String, String> extMap = recommendItem.extMap;
        if (extMap != null) {
            // A missing sku key counts as "0". Only the exact string "1" enables SKU editing, so
            // "true" or "01" leave it false.
            final String sku = (extMap.get("sku") == null ? "0" : extMap.get("sku"));
            if (sku.equals("1")) {
                this.skuEditAble = true;
            } else {
                this.skuEditAble = false;
            }
            this.explain = (extMap.get("recommendExplain") == null ? "热门的购物车" : extMap.get("recommendExplain"));
            this.addedNum = (extMap.get("cartNum") == null ? "1688" : extMap.get("cartNum"));
            this.type = (extMap.get("gender") == null ? "2" : extMap.get("gender"));
        } else {
            this.skuEditAble = true;
            this.explain = "热门的购物车";
            this.addedNum = "1688";
            this.type = "2";
        }
        this.visible = true;
    }
}
