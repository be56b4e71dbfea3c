/*
 * Adds no getters; all data stays in the fields object handed to the base class.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class EmptyComponent extends CartComponent {

  public EmptyComponent(JSONObject fields) {
    super(fields);
  }

}
