/*
 * Reads an order's payable price and its title from the inherited fields JSON object; toString
 * appends both after the base text.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class OrderPayComponent extends CartComponent {

    public long getPrice() {
        // An absent price reads as 0.
        return fields.getLongValue("price");
    }

    public String getPriceTitle() {
        return fields.getString("priceTitle");
    }

    public OrderPayComponent(JSONObject fields) {
        super(fields);
    }

    @Override
    public String toString(){
        return super.toString()+" - OrderPayComponent [price="+this.getPrice()+",priceTitle="+this.getPriceTitle()+"]";
    }
}
