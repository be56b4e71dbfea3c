/*
 * Exposes a bundle's quantity and its title, read from the inherited fields JSON object each time
 * they are asked for, with toString appending both.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class BundleQuantityComponent extends CartComponent {

    public BundleQuantityComponent(JSONObject fields) {
        super(fields);
    }

    public long getQuantity() {
        // An absent quantity key yields 0 rather than null.
        return fields.getLongValue("quantity");
    }

    public String getTitle() {
        return fields.getString("title");
    }
    
    @Override
    public String toString(){
        return super.toString()+" - BundleQuantityComponent [quantity="+this.getQuantity()+",title="+this.getTitle()+"]";
    }

}
