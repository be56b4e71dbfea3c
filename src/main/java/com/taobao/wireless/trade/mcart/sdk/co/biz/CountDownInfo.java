/*
 * Parses the count-down settings once, in the constructor: the close flag, the red words, and one
 * CountDownItem per entry. Both lists stay empty when their arrays are absent.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 双11倒计时 of the reply's controlParas: the texts (countDownInfo), the words shown in red (redWords)
 * and closeCountDown (the bar is off).
 */
public class CountDownInfo {

    public boolean closeCountDown;

    public List<String> redWords = new ArrayList<String>();

    private final List<CountDownItem> countDownInfo = new ArrayList<CountDownItem>();

    public CountDownInfo(JSONObject controlParas) {
        // A missing flag reads as false, so the bar stays on unless the reply turns it off.
        closeCountDown = controlParas.getBooleanValue("closeCountDown");
        JSONArray words = controlParas.getJSONArray("redWords");
        // The null check sits in the loop condition, so a missing array skips the loop instead of
        // throwing. The same holds for the countDownInfo loop below.
        for (int i = 0; words != null && i < words.size(); i++) {
            redWords.add(words.getString(i));
        }
        JSONArray items = controlParas.getJSONArray("countDownInfo");
        for (int i = 0; items != null && i < items.size(); i++) {
            countDownInfo.add(new CountDownItem(items.getJSONObject(i)));
        }
    }

    public List<CountDownItem> getCountDownInfo() {
        return countDownInfo;
    }
}
