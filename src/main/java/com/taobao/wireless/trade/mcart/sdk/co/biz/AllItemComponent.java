/*
 * Reads a cart entry's value, title and checked flag from the inherited fields JSON object on each
 * call, and toString appends them to the base description.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class AllItemComponent extends CartComponent {
  
  /**
   * 组件数值
   * 
   * @return
   */
  public Integer getValue() {
    // getInteger yields null when the value key is missing, unlike the int getters of sibling
    // components.
    return fields.getInteger("value");
  }

  /**
   * 组件标题
   * 
   * @return
   */
  public String getTitle() {
    return fields.getString("title");
  }

  /**
   * 是否勾选
   * 
   * @return
   */
  public boolean isChecked() {
    return fields.getBooleanValue("checked");
  }

  public AllItemComponent(JSONObject fields) {
    super(fields);
    
  }

  @Override
  public String toString(){
    return super.toString()+" - AllItemComponent [value="+this.getValue()+",title="+this.getTitle()+",checked="+this.isChecked()+"]";
  }

}
