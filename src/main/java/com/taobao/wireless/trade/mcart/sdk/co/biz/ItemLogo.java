/*
 * Turns one label JSON object into public fields: the type string and, when a fields object is
 * present, a LogoFields holding an icon, a title, a value, their colours and a list of ItemTag
 * entries. All parsing happens once, in the constructors, and the result is read through the
 * public fields afterwards.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签: {"type": "icon" | "text" | "tag", "fields": {...}}
 */
public class ItemLogo {

    public String type;

    public LogoFields fields;

    public ItemLogo(JSONObject data) {
        type = data.getString("type");
        JSONObject f = data.getJSONObject("fields");
        // Without a fields object, fields stays null, so readers must check it before use.
        if (f != null) {
            fields = new LogoFields(f);
        }
    }

    public static class LogoFields {
        public String iconUrl;
        public String title;
        public String titleColor;
        public String value;
        public String valueColor;
        public List<ItemTag> tags;

        LogoFields(JSONObject f) {
            iconUrl = f.getString("iconUrl");
            title = f.getString("title");
            titleColor = f.getString("titleColor");
            value = f.getString("value");
            valueColor = f.getString("valueColor");
            JSONArray list = f.getJSONArray("tags");
            // tags stays null when the key is absent, but becomes an empty list when the array
            // exists and holds no objects.
            if (list != null) {
                tags = new ArrayList<ItemTag>();
                for (Object tag : list) {
                    // Entries that are not JSON objects, such as strings or nulls, are skipped, so
                    // [{"text":"a"}, "x"] yields one tag.
                    if (tag instanceof JSONObject) {
                        tags.add(new ItemTag((JSONObject) tag));
                    }
                }
            }
        }
    }

    public static class ItemTag {
        public String text;
        public String bgColor;
        public String borderColor;

        ItemTag(JSONObject t) {
            text = t.getString("text");
            bgColor = t.getString("bgColor");
            borderColor = t.getString("borderColor");
        }
    }
}
