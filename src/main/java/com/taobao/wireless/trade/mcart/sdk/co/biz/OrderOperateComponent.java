/*
 * Turns the operateList array in the inherited fields JSON object into OperateItem objects,
 * rebuilding the list on every call, including each toString.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

public class OrderOperateComponent extends CartComponent {

    public List<OperateItem> getOperateList() {
        
        // A fresh list each call, so editing the result leaves the operateList array unchanged.
        List result = new ArrayList<>();
        
        JSONArray list = fields.getJSONArray("operateList");
        // A missing or empty array gives an empty list, never null.
        if( list == null|| list.isEmpty()){
            return result;
        }
        
        for(Object orderItem:list){
            if( orderItem == null ){
                
                continue;
            }
            
            // An entry that is not a JSONObject, or one OperateItem cannot be built from, is
            // dropped; for example [{...}, null, "x"] yields one item.
            try {
                OperateItem operateItem = new OperateItem((JSONObject)orderItem);
                result.add(operateItem);
            } catch (Throwable t) {
              //空实现，兼容处理
            }
            
            
        }

        return result;
    }
    
    public OrderOperateComponent(JSONObject fields) {
        super(fields);
    }
    
    @Override
    public String toString(){
        return super.toString()+" - OrderOperateComponent [operateList="+this.getOperateList()+"]";
    }

}
