/*
 * Holds the actual payment price, its title and a postage text in the inherited fields JSON
 * object. The setters write straight into that object, so a following getter or toString sees the
 * new value.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class RealPayComponent extends CartComponent {

  /**
   * 实付款
   * 
   * @return
   */
  public long getPrice() {
    return fields.getLongValue("price");
  }
/**
   * 实付款
   * @param price
   */
  public void setPrice(long price) {
      // Overwrites any earlier price; nothing keeps the old value.
      fields.put("price", price);
  }

  /**
   * 实付款标题
   * 
   * @return
   */
  public String getPriceTitle() {
    return fields.getString("priceTitle");
  }
  
  /**
   * 实付款标题
   * @param priceTitle
   */
public void setPriceTitle(String priceTitle) {
      fields.put("priceTitle", priceTitle);
  }

  /**
   * 邮费文案
   * 
   * @return
   */
  public String getPostTitle() {
    // No setter exists for the postage text; it only changes when the fields object does.
    return fields.getString("postTitle");
  }

  public RealPayComponent(JSONObject fields) {
    super(fields);
  }
  @Override
  public String toString(){
      return super.toString()+" - RealPayComponent [price="+this.getPrice()+",priceTitle="+this.getPriceTitle()+",postTitle="+this.getPostTitle()+"]";
  }

}
