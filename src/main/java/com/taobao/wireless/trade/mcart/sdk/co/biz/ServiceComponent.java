/*
 * Collects the strings of the title array in the inherited fields JSON object into a new list on
 * every call, which toString also uses.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

public class ServiceComponent extends CartComponent {

    public List<String> getTitle() {

        List result = new ArrayList<>();

        JSONArray list = fields.getJSONArray("title");
        // An absent or empty title array gives an empty list.
        if( list == null|| list.isEmpty()){
            return result;
        }

        for(Object orderItem:list){
            if( orderItem == null ){
                continue;
            }

            // A non-String entry fails the cast and is skipped, so ["a", 3, null] yields ["a"].
            try {
                String serviceItem = (String)orderItem;
                result.add(serviceItem);
            } catch (Throwable t) {
              //空实现，兼容处理
            }

        }

        return result;
    }

    public ServiceComponent(JSONObject fields) {
        super(fields);
    }
    
    @Override
    public String toString(){
        return super.toString()+" - ServiceComponent [title="+this.getTitle()+"]";
    }

}
