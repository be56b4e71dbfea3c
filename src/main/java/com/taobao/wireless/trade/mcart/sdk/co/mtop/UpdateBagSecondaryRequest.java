/*
 * Uses the same API name, version, flags and fields as UpdateBagRequest, but as a separate type.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

public class UpdateBagSecondaryRequest implements CartBaseRequest{
    public String API_NAME = "mtop.trade.updateBag";
    public String VERSION = "3.1";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String feature;
    public String p;
    public int extStatus;
}
