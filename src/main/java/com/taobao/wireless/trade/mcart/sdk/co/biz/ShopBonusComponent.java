/*
 * Tells whether a shop has a coupon and gives the coupon link, both read from the inherited fields
 * JSON object; toString appends them.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class ShopBonusComponent extends CartComponent {

    public boolean isHasCoupon() {
        // Reads as false when hasCoupon is absent.
        return fields.getBooleanValue("hasCoupon");
    }

    public String getCouponLink(){
        return fields.getString("couponLink");
    }
    
    public ShopBonusComponent(JSONObject fields) {
        super(fields);
    }
    
    @Override
    public String toString(){
        return super.toString()+" - ShopBonusComponent [hasCoupon="+this.isHasCoupon()+",couponLink="+this.getCouponLink()+"]";
    }
    
}
