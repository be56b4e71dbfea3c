/*
 * Supplies the submit button title, read from the inherited fields JSON object, and adds it to the
 * base toString text.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class SubmitComponent extends CartComponent {

  /**
   * 提交按钮名称
   * 
   * @return
   */
  public String getTitle() {
    // Null if there is no title key.
    return fields.getString("title");
  }

  public SubmitComponent(JSONObject fields) {
    super(fields);
  }
@Override
public String toString(){
    return super.toString()+" - SubmitComponent [title="+this.getTitle()+"]";
}

}
