/*
 * Holds one list of items that are checked out together. The list is stored as given, not copied.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import java.util.List;

/**
 * 可一起结算的一组商品
 */
public class BizSubmitData {

    private List<ItemComponent> itemComponents;

    public BizSubmitData(List<ItemComponent> itemComponents) {
        this.itemComponents = itemComponents;
    }

    public List<ItemComponent> getItemComponents() {
        return itemComponents;
    }
}
