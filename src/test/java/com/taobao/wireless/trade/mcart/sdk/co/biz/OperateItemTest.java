package com.taobao.wireless.trade.mcart.sdk.co.biz;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class OperateItemTest {

    @Test
    public void readsAnOperateEntryOfAServerNode() {
        JSONObject fields = JSONObject.parseObject(
                "{\"operateList\":[{\"name\":\"similar\",\"url\":\"jhs://go/ju/similar\",\"action\":\"open\"}]}");
        JSONArray list = fields.getJSONArray("operateList");

        OperateItem item = new OperateItem((JSONObject) list.get(0));

        assertEquals("[name=similar, url=jhs://go/ju/similar, action=open]", item.toString());
    }
}
