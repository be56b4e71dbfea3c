/*
 * Reads a weight title and numeric weight value from the inherited fields JSON object; toString
 * appends both.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class WeightComponent extends CartComponent {

  /**
   * 重量标题
   * 
   * @return
   */
  public String getTitle() {
    return fields.getString("title");
  }

  /**
   * 重量数值
   * @return
   */
  public long getValue() {
    // An absent value reads as 0 rather than null, the same as a real weight of 0.
    return fields.getLongValue("value");
  }

  public WeightComponent(JSONObject fields) {
    super(fields);
  }
  @Override
  public String toString(){
      return super.toString()+" - WeightComponent [title="+this.getTitle()+",value="+this.getValue()+"]";
  }

}
