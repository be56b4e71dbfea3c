/*
 * Reads the price, quantity and discount figures for an item, along with their display titles,
 * from the inherited fields object. The numeric getters return long values, and the titles are
 * plain strings for the screen.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 支付组件
 */
public class ItemPayComponent extends CartComponent{

    public ItemPayComponent(JSONObject data){
        super(data);
    }
    
    /**
     * getLongValue gives 0 when "price" is missing, so a 0 here can mean either no price or a
     * price of zero.
     */
    public  long getPrice(){
        return fields.getLongValue("price");
    }
    
    /**
     * 打完折后总价
     */
    public long getTotalFavorablePrice(){
    	// This is a stored value and is not worked out from price, quantity and favorablePrice
    	// here.
    	return fields.getLongValue("totalFavorablePrice");
    }
    
    /**
     * 数量
     */
    public long getQuantity(){
        return fields.getLongValue("quantity");
    }
    
    /**
     * 折扣
     */
    public long getFavorablePrice(){
        return fields.getLongValue("favorablePrice");
    }
    /**
     *  单价title 
     */
    public String getPriceTitle(){
    	// The title getters return null when the key is missing, unlike the numeric getters, which
    	// return 0.
    	return fields.getString("priceTitle");
    }
    /**
     * 折扣title 
     */
    public String getFavorablePriceTitle(){
    	return fields.getString("favorablePriceTitle");
    }
    /**
	 * 打完折后总价title
	 */
	public String getTotalFavorablePriceTitle() {
		return fields.getString("totalFavorablePriceTitle");
	}
    /**
	 * 是否wap专享价
	 */
    public boolean isWapVIP() {
		// A missing flag reads as false.
		return fields.getBooleanValue("isWapVIP");
	}
    public String toString(){
        return super.toString()+" - ItemPayComponent [totalFavorablePrice="+getTotalFavorablePrice()+",price="+getPrice()+",quantity="+getQuantity()+",favorablePrice="+getFavorablePrice()+",priceTitle="+getPriceTitle()+",favorablePriceTitle="+getFavorablePriceTitle()+",totalFavorablePriceTitle="+getTotalFavorablePriceTitle()+",isWapVIP="+isWapVIP()+"]";
    }
}
