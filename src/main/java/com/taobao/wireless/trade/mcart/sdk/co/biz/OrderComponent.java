/*
 * Adds order-level data on top of GoodsComponent: price, seller id, order type, order id and two
 * flags, each read from the inherited fields JSON object per call. toString chains to the parent
 * text and appends these six values.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class OrderComponent extends GoodsComponent {

    public long getPrice() {
        return fields.getLongValue("price");
    }

    public long getSellerId() {
        return fields.getLongValue("sellerId");
    }

    public String getOrderType() {
        // The order type comes from the key "type", not "orderType".
        return fields.getString("type");
    }

    public String getOrderId() {
        return fields.getString("orderId");
    }

    public boolean getIsRelationItem() {
        // Both flags read as false when their key is absent.
        return fields.getBooleanValue("isRelationItem");
    }
    
    public boolean getRejectFavor() {
        return fields.getBooleanValue("rejectFavor");
    }
    
    public OrderComponent(JSONObject fields) {
        super(fields);
    }
    @Override
    public String toString(){
        return super.toString()+" - OrderComponent [price="+this.getPrice()+",sellerId="+this.getSellerId()+
               ",orderType="+this.getOrderType()+",orderId="+this.getOrderId()+",getIsRelationItem="+this.getIsRelationItem()+
               ",getRejectFavor="+this.getRejectFavor()+"]";
    }
}
