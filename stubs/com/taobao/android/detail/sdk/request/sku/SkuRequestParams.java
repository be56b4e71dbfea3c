/*
 * Stand-in for the detail SDK's SKU request parameters (com.taobao.android.detail.sdk.request.sku):
 * the item and the query sent for it (id, skuId, areaId).
 */
package com.taobao.android.detail.sdk.request.sku;

import java.util.Map;

public class SkuRequestParams {
    public final String itemId;
    public final Map<String, String> params;

    public SkuRequestParams(String itemId, Map<String, String> params) {
        this.itemId = itemId;
        this.params = params;
    }
}
