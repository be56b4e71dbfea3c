/*
 * Describes the "mtop.trade.queryBag" call at version 4.1. The p and dataMd5 fields start as null
 * and isPage starts as false, so they stay unset unless the caller fills them.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

public  class QueryBagRequest implements CartBaseRequest{
    public String API_NAME = "mtop.trade.queryBag";
    public String VERSION  = "4.1";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    
    public String feature;
    
    public String p=null;
    
    public boolean isPage=false;
    
    public String dataMd5=null;
    
    public int extStatus;
    
    public int netType;
    
    /**
     * This is a plain string, so a CartFrom value must be passed through its getValue().
     */
    public String cartFrom;
}
