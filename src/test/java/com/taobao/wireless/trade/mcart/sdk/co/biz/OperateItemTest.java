/*
 * Parses one entry of an operateList JSON array into an OperateItem and checks its toString. It
 * then builds a biz node tagged "operate" through ComponentFactory. Its first operate entry must
 * print the same.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentFactory;

import org.junit.Test;

public class OperateItemTest {

    @Test
    public void readsAnOperateEntryOfAServerNode() {
        JSONObject fields = JSONObject.parseObject(
                "{\"operateList\":[{\"name\":\"similar\",\"url\":\"jhs://go/ju/similar\",\"action\":\"open\"}]}");
        JSONArray list = fields.getJSONArray("operateList");

        OperateItem item = new OperateItem((JSONObject) list.get(0));

        assertEquals("[name=similar, url=jhs://go/ju/similar, action=open]", item.toString());
        // a node tagged "operate" is an operate component, whose list is this entry
        JSONObject node = new JSONObject();
        // This type and tag make ComponentFactory return the ItemOperateComponent that the cast
        // below expects.
        node.put("type", "biz");
        node.put("tag", "operate");
        node.put("fields", fields);
        assertEquals(item.toString(), ((ItemOperateComponent) ComponentFactory.make(node)).getOperateList().get(0).toString());
    }
}
