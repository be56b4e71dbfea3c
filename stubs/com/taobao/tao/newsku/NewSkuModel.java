/*
 * Stand-in for the SKU library's model (com.taobao.tao.newsku): the SKUs of an item read from its
 * detail data ({"h5Sku", "skus": [{"skuId", "title", "price", "stock"}]}) and the buyer's choice, which
 * the trade VO carries; it starts as the SKU given (the one in the cart).
 */
package com.taobao.tao.newsku;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewSkuModel {

    public static class Sku {
        public final String skuId;
        public final String title;
        public final long stock;

        Sku(String skuId, String title, long stock) {
            this.skuId = skuId;
            this.title = title;
            this.stock = stock;
        }
    }

    public static class SkuTradeVO {
        public String skuId;
    }

    private final boolean mH5Sku;
    private final List<Sku> mSkus = new ArrayList<>();
    private final SkuTradeVO mTradeVO = new SkuTradeVO();

    public NewSkuModel(JSONObject nodeBundle, String skuId) {
        mH5Sku = nodeBundle.getBooleanValue("h5Sku");
        JSONArray skus = nodeBundle.getJSONArray("skus");
        if (skus != null) {
            for (int i = 0; i < skus.size(); i++) {
                JSONObject sku = skus.getJSONObject(i);
                mSkus.add(new Sku(sku.getString("skuId"), sku.getString("title"), sku.getLongValue("stock")));
            }
        }
        mTradeVO.skuId = skuId;
    }

    public boolean isH5Sku() {
        return mH5Sku;
    }

    public List<Sku> getSkus() {
        return Collections.unmodifiableList(mSkus);
    }

    /** Only a SKU of this item that is in stock can be chosen. */
    public boolean selectSku(String skuId) {
        for (Sku sku : mSkus) {
            if (sku.skuId != null && sku.skuId.equals(skuId) && sku.stock > 0) {
                mTradeVO.skuId = skuId;
                return true;
            }
        }
        return false;
    }

    public SkuTradeVO getTradeVO() {
        return mTradeVO;
    }
}
