/*
 * Wraps one entry of an operation list and reads its name, url and action keys when asked.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

public class OperateItem {
    private JSONObject operateData;
    
    public OperateItem(JSONObject data){
        // A null entry is refused at construction, so the getters never need their own null
        // checks.
        if(data==null){
            throw new IllegalStateException();
        }
        operateData=data;
    }

    public String getName(){
        return operateData.getString("name");
    }
    
    public String getUrl(){
        return operateData.getString("url");
    }
    
    public String getAction(){
        return operateData.getString("action");
    }
    
    public String toString(){
        return "[name="+getName()+", url="+getUrl()+", action="+getAction()+"]";
    }
}
