/*
 * Wraps the title, tips and action strings of a buy entry, each looked up in the inherited fields
 * JSON object on demand and listed by toString after the base text.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class BuyComponent extends CartComponent {

    public String getTitle() {
        return fields.getString("title");
    }

    public String getTips() {
        return fields.getString("tips");
    }

    public String getAction() {
        // Returns null when no action key is present.
        return fields.getString("action");
    }

    public BuyComponent(JSONObject fields) {
        super(fields);
    }
    
    @Override
    public String toString(){
        return super.toString()+" - BuyComponent [title="+this.getTitle()+",tips="+this.getTips()+",action="+this.getAction()+"]";
    }

}
