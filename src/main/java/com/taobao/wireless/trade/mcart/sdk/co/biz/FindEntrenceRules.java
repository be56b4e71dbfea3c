package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;

/**
 * 找相似入口 of the reply's controlParas (findEntrenceRules): the recommendation page (its URL ends
 * where the user id goes) and how many items it shows.
 */
public class FindEntrenceRules {

    public String findRecommendUrl;

    public int findRecommendItemNum;

    public FindEntrenceRules(JSONObject rules) {
        findRecommendUrl = rules.getString("findRecommendUrl");
        findRecommendItemNum = rules.getIntValue("findRecommendItemNum");
    }
}
