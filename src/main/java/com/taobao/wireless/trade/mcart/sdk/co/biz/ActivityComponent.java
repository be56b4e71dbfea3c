package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 活动（tag activity）
 */
public class ActivityComponent extends CartComponent {

    public ActivityComponent(JSONObject data) {
        super(data);
    }
}
