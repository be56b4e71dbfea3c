/*
 * Reads an operations component's picture, link, text, text colour and icon from its fields. Each
 * string getter returns null for a missing key.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 运营组件（横幅）：an image or a text with a link
 */
public class BizComponent extends CartComponent {

    public BizComponent(JSONObject data) {
        super(data);
    }

    public String getPic() {
        return fields.getString("pic");
    }

    public String getUrl() {
        return fields.getString("url");
    }

    public String getText() {
        return fields.getString("text");
    }

    public String getTextColor() {
        return fields.getString("textColor");
    }

    public String getIconUrl() {
        return fields.getString("iconUrl");
    }

    /**
     * 文字横幅关闭后再次出现的间隔（秒）
     */
    public long getTextDisturbCloseSeconds() {
        // fastjson's getLongValue yields 0 when the key is missing, so an absent interval reads as
        // zero seconds.
        return fields.getLongValue("textDisturbCloseSeconds");
    }
}
