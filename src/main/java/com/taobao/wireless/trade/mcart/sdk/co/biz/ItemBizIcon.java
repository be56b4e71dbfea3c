package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品组标
 */
public class ItemBizIcon {
    private JSONObject iconData;

    public ItemBizIcon(JSONObject data) {
        iconData = data;
    }

    public String getPic() {
        return iconData.getString("pic");
    }

    /**
     * the icon's word, shown as a text logo when it has no picture
     */
    public String getText() {
        return iconData.getString("text");
    }

    public String getTextColor() {
        return iconData.getString("textColor");
    }
}
