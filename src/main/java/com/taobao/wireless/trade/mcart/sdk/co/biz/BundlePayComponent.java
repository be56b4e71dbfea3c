/*
 * Exposes a bundle's price and price title, read live from the inherited fields JSON object;
 * toString adds both to the base class text.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class BundlePayComponent extends CartComponent {

    public BundlePayComponent(JSONObject fields) {
        super(fields);
    }

    public long getPrice() {
        // A missing price reads as 0, not null.
        return fields.getLongValue("price");
    }

    public String getPriceTitle() {
        return fields.getString("priceTitle");
    }
    
    @Override
    public String toString(){
        return super.toString()+" - BundlePayComponent [price="+this.getPrice()+",priceTitle="+this.getPriceTitle()+"]";
    }

}
