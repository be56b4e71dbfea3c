/*
 * Wraps one icon entry and reads its picture, text and text colour by key.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * One entry of an iconList (promotionIcon, stateIcon).
 */
public class IconItem {
    private JSONObject iconData;

    public IconItem(JSONObject data) {
        // Failing on null here means the getters never need to check iconData.
        if (data == null) {
            throw new IllegalStateException();
        }
        iconData = data;
    }

    public String getPic() {
        return iconData.getString("pic");
    }

    public String getText() {
        return iconData.getString("text");
    }

    public String getTextColor() {
        return iconData.getString("textColor");
    }

    @Override
    public String toString() {
        // Prints the raw JSON of the entry.
        return iconData.toString();
    }
}
