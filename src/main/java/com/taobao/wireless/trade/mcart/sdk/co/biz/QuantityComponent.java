package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class QuantityComponent extends CartComponent {

  /**
   * 购买数量
   * 
   * @return
   */
  public long getQuantity() {
    return fields.getLongValue("quantity");
  }

  /**
   * 设置购买数量
   * 
   * @param quantity
   */
  public void setQuantity(long quantity) {
     // Stores the value into fields, so getQuantity returns it on the next read; the number before
     // the first change is kept, so a refused update can put it back (resetOriginData).
     saveOriginData();
     fields.put("quantity", quantity);
  }

  /**
   * 最大购买数量
   * 
   * @return
   */
  public long getMax() {
    // A missing max, min or multiple reads as 0, so a 0 may mean unset rather than a real limit.
    return fields.getLongValue("max");
  }

  /**
   * 最小购买数量
   * 
   * @return
   */
  public int getMin() {
    // min and multiple are read as int, while max is read as long.
    return fields.getIntValue("min");
  }

  /**
   * 购买数量倍数
   * 
   * @return
   */
  public int getMultiple() {
    return fields.getIntValue("multiple");
  }

  /**
   * 购买数量标题
   * 
   * @return
   */
  public String getTitle() {
    return fields.getString("title");
  }

  /**
   * 可否修改数量 (fields.editable of the last reply)
   */
  public boolean editable;

  public QuantityComponent(JSONObject fields) {
    super(fields);
    editable = this.fields.getBooleanValue("editable");
  }

  @Override
  public void reload(CartComponent fresh) {
    super.reload(fresh);
    editable = this.fields.getBooleanValue("editable");
  }
  
  @Override
  public String toString(){
      return super.toString()+" - QuantityComponent [quantity="+this.getQuantity()+",max="+this.getMax()+",min="+this.getMin()+
             ",multiple="+this.getMultiple()+",title="+this.getTitle()+"]";
  }
}
