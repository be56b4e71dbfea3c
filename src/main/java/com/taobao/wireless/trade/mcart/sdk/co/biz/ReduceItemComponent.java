/*
 * Reads a value, title and checked flag from the inherited fields JSON object on each call;
 * toString lists all three after the base text.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class ReduceItemComponent extends CartComponent {

  /**
   * 组件数值
   * 
   * @return
   */
  public int getValue() {
    // getIntValue returns 0 for a missing value, so 0 and absent look alike.
    return fields.getIntValue("value");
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

  public ReduceItemComponent(JSONObject fields) {
    super(fields);
    
  }
@Override
public String toString(){
    return super.toString()+" - ReduceItemComponent [value="+this.getValue()+",title="+this.getTitle()+",checked="+this.isChecked()+"]";
}
}
