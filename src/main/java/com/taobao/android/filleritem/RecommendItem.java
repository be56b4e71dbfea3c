package com.taobao.android.filleritem;

/**
 * An item of the drawer's grid, as the recommend request answers it. scm and pvid are the answer's,
 * set on each item when it is shown; exposured is set once it has been shown.
 */
public class RecommendItem {
    public String itemId;
    public String itemName;
    public String pic;
    public String monthSellCount;
    /** yuan */
    public double promotionPrice;
    public String scm;
    public String pvid;
    public boolean exposured;
}
