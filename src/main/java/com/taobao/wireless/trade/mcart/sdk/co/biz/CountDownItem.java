package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * One text of the count-down bar: shown from start (exclusive) to end; cdEnd, when set, is the time
 * its {hh}/{mm}/{ss} count down to (all in ms).
 */
public class CountDownItem {

    private final JSONObject data;

    public CountDownItem(JSONObject data) {
        this.data = data;
    }

    public long getStart() {
        return data.getLongValue("start");
    }

    public long getEnd() {
        return data.getLongValue("end");
    }

    public long getcdEnd() {
        return data.getLongValue("cdEnd");
    }

    public String getText() {
        return data.getString("text");
    }
}
