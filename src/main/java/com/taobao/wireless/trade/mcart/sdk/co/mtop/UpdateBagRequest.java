/*
 * Describes the "mtop.trade.updateBag" call at version 3.1, with feature, p and extStatus as its
 * parameters.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

/**
 * 调整购物车
 */
public class UpdateBagRequest implements CartBaseRequest{
    public String API_NAME = "mtop.trade.updateBag";
    public String VERSION = "3.1";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    
    public String feature;
    public String p;
    public int extStatus;
}
