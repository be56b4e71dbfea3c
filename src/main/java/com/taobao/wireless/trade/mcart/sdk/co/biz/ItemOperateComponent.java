/*
 * Turns the "operateList" array in the fields into OperateItem objects that wrap each entry's
 * name, url and action. A new list is built on every call, so editing it does not change the
 * component.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作组件
 */
public class ItemOperateComponent extends CartComponent{

    public ItemOperateComponent(JSONObject data){
        super(data);
    }
    
    public List<OperateItem> getOperateList(){
        List<OperateItem> oList=new ArrayList<OperateItem>();
        JSONArray plist=fields.getJSONArray("operateList");
        // A missing or empty array gives an empty list, not null.
        if(plist!=null&&!plist.isEmpty()){
            for (Object object : plist) {
                // Null entries are skipped before the cast, because OperateItem would reject them.
                if(object==null)continue;
                // An entry that is not a JSONObject fails the cast and is dropped, so only
                // well-formed entries reach the list.
                try{
                    oList.add(new OperateItem((JSONObject)object));
                }catch(Throwable e){
                }
            }
            
        }
        return oList;
    }
    
    public String toString(){
        // This calls getOperateList again, which rebuilds the whole list each time the component
        // is printed.
        return super.toString()+" - ItemOperateComponent [operateList="+getOperateList()+"]";
    }
}
