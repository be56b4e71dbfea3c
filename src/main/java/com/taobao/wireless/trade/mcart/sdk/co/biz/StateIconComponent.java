/*
 * Turns the iconList array in the inherited fields JSON object into IconItem objects, rebuilding
 * the list each call and on every toString.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

public class StateIconComponent extends CartComponent {

    public List<IconItem> getIconList() {

        List result = new ArrayList<>();

        JSONArray list = fields.getJSONArray("iconList");
        // An absent or empty array returns an empty list rather than null.
        if( list == null|| list.isEmpty()){
            return result;
        }

        for(Object orderItem:list){
            if( orderItem == null ){
                continue;
            }

            // Entries that are not JSONObjects, or that IconItem throws on, are dropped without
            // notice; [null, {..}] gives one icon.
            try {
                IconItem iconItem = new IconItem((JSONObject)orderItem);
                result.add(iconItem);
            } catch (Throwable t) {
              //空实现，兼容处理
            }

        }

        return result;
    }

    public StateIconComponent(JSONObject fields) {
        super(fields);
    }
    
    @Override
    public String toString(){
        return super.toString()+" - StateIconComponent [iconList="+this.getIconList()+"]";
    }

}
