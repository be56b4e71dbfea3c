/*
 * Keeps a single integer value in the inherited fields JSON object, readable and writable through
 * the getter and setter.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class RealQuantityComponent extends CartComponent {

  public int getValue() {
    return fields.getIntValue("value");
  }

 /**
  * 设置此组件数值
  * 
  * @param value 数值
  */
  public void setValue(int value) {
      // The new value is what getValue and toString return afterwards.
      fields.put("value", value);
  }

  public RealQuantityComponent(JSONObject fields) {
    super(fields);
  }
@Override
public String toString(){
    return super.toString()+" - RealQuantityComponent [value="+this.getValue()+"]";
}

}
