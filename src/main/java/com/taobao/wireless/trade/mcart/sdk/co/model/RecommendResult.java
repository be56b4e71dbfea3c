/*
 * Wraps the list of recommended item details; the list is null until set.
 */
package com.taobao.wireless.trade.mcart.sdk.co.model;

import java.util.List;

public class RecommendResult {
    /**
     * 商品的详细信息
     */
    public List<RecommendItem> cartRecommendItemDetails;

}
