/*
 * Describes an add-to-bag call with the API name "mtop.trade.addBag" and version 3.0, and sets
 * both flags to true. The other fields carry the item, SKU, quantity and extra parameters.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

public class AddBagRequest implements CartBaseRequest{
    public String API_NAME = "mtop.trade.addBag";
    public String VERSION = "3.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    
    public String feature;
    public long quantity;
    public String skuId;
    public String itemId;
    public String exParams;
}
