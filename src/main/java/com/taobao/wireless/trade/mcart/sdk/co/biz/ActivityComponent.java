/*
 * Reads an activity's picture and link from the component's fields. Each getter returns null when
 * its key is absent.
 */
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

    public String getPic() {
        return fields.getString("pic");
    }

    public String getUrl() {
        return fields.getString("url");
    }
}
