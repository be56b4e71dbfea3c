/*
 * Lists the cart component tags, each pairing a numeric code with the desc string that appears as
 * "tag" in cart JSON. During class initialisation, a static block fills a map from desc to
 * constant. getComponentTagByDesc then resolves strings through that map, falling back to UNKOWN.
 * toString returns desc, so printing a constant shows its JSON string.
 */
package com.taobao.wireless.trade.mcart.sdk.co;

import java.util.HashMap;
import java.util.Map;

public enum ComponentTag {
    UNKOWN(0, "unkown"),// 未知标签
    ACTIVITY(1, "activity"),
    ALL_ITEM(2, "allItem"),
    BUNDLE(3, "bundle"),
    BUY(4, "buy"),
    COUDAN(5, "coudan"),
    QUANTITY(7, "quantity"),
    REAL_PAY(8, "realPay"),
    REAL_QUANTITY(9, "realQuantity"),
    REDUCE_ITEM(10, "reduceItem"),
    CONFIRM_CART(11, "confirmCart"),
    SERVICE(12, "service"),
    SHOP_BONUS(13, "shopBonus"),
    SHOP(14, "shop"),
    SKU(15, "sku"),
    STOCK_ITEM(16, "stockItem"),
    SUBMIT(17, "submit"),
    ROOT(18, "root"),
    ITEM(19, "item"),
    ITEM_GROUP(20, "itemGroup"),
    ITEM_INFO(21, "itemInfo"),
    ITEM_OPERATE(22, "itemOperate"),
    ITEM_PAY(23, "itemPay"),
    ORDER(24, "order"),
    ORDER_PAY(25, "orderPay"),
    OPERATE(26, "operate"),
    PROMOTION(27, "promotion"),
    ICONS(28, "icons"),
    ORDER_OPERATE(29, "orderOperate"),
    /**
     * Codes do not follow declaration order: WEIGHT has code 6 but is declared after ORDER_OPERATE
     * (29), so code and ordinal() differ.
     */
    WEIGHT(6, "weight"),
    CART_GOODS(30, "cartGoods"),
    CART_SHOP(31, "cartShop"),
    CART_ORDER_HEAD(32, "cartOrderHead"),
    CART_ORDER_BOTTOM(33, "cartOrderBottom"),
    CART_BUNDLE_HEAD(34, "cartBundleHead"),
    CART_BUNDLE_BOTTOM(35, "cartBundleBottom"),
    PROMOTION_ICON(36, "promotionIcon"),
    STATE_ICON(37, "stateIcon"),
    BUNDLE_PAY(38, "bundlePay"),
    ORDER_PROMOTION(39, "orderPromotion"),
    BANNER(40, "banner"),
    BUNDLE_QUANTITY(41, "bundleQuantity"),
    BUNDLE_WEIGHT(42,"bundleWeight"),
    CHECK_ALL(43,"checkAll"),
    FOOTER(44,"footer");
    /**
     * Keyed by desc; if two constants ever shared a desc, the later one in declaration order would
     * replace the earlier in this map.
     */
    private static Map<String,ComponentTag> tagsByDesc = new HashMap<String,ComponentTag>();
    static{
        // This static block runs after every constant has been constructed, so values() already
        // holds all 45 entries.
        ComponentTag[] componentTags = ComponentTag.values();
        for(ComponentTag componentTag : componentTags){
            tagsByDesc.put(componentTag.desc, componentTag);
        }
    }
    private ComponentTag(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public static ComponentTag getComponentTagByDesc(String desc){
        ComponentTag component = tagsByDesc.get(desc);
        // A null or unrecognised desc, such as "cartFoo", gives null from the map and so returns
        // UNKOWN; callers never get null.
        return component == null ? UNKOWN : component;
    } 

    /**
     * Counts distinct descs, including UNKOWN. With the current constants this is 45.
     */
    public static int size(){
        return tagsByDesc.size();
    }

    /**
     * code and desc are public and not final, so any code can change them; desc changes made later
     * are not reflected in tagsByDesc.
     */
    public int code;

    public String desc;

    @Override
    public String toString() {
        // name() still returns the constant name, for example REAL_PAY, while toString gives
        // "realPay".
        return desc;
    }


}
