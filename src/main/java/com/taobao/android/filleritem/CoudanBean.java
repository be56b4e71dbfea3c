package com.taobao.android.filleritem;

import java.util.List;

/**
 * A seller's fill-up data as the bag-price request answers it (poolOrderData): the seller's checked
 * lines (their item ids, totalPrice in yuan, totalCount pieces) and the seller's promotion levels,
 * from the lowest condition up.
 */
public class CoudanBean {
    public String sellerId;
    public String[] itemIds;
    public double totalPrice;
    public long totalCount;
    public List<Step> levels;

    /** One level: what it asks (condition) and what it gives (actions). */
    public static class Step {
        public Coudan.Condition condition;
        public Coudan.Action[] actions;
    }
}
