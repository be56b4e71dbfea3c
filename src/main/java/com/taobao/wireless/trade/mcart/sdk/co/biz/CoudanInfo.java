/*
 * Wraps a coudan JSON object and reads its title, subtitle, next title, picture and two links by
 * key. Each getter returns null when its key is absent.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 店铺凑单信息，读自店铺所在bundle的coudan组件
 */
public class CoudanInfo {
    /**
     * Not null-checked, so an instance built from null throws NullPointerException from every
     * getter.
     */
    private JSONObject coudanData;

    public CoudanInfo(JSONObject data) {
        coudanData = data;
    }

    public String getTitle() {
        return coudanData.getString("title");
    }

    public String getSubTitle() {
        return coudanData.getString("subTitle");
    }

    public String getNextTitle() {
        return coudanData.getString("nextTitle");
    }

    public String getPic() {
        return coudanData.getString("pic");
    }

    public String getUrl() {
        return coudanData.getString("url");
    }

    public String getSubUrl() {
        return coudanData.getString("subUrl");
    }
}
