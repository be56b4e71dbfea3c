/*
 * Turns a String param into a jump to the similar-items page. Any JSON part of the string is
 * URL-encoded, the result is parsed as a URI, and the first item id found in its invalidItems
 * query value goes into a Bundle under similar_id for the navigation. Any String param returns
 * SUCCESS, whether or not a jump happened; any other param returns FAILURE.
 */
package com.taobao.ju.android.cart.action;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.sdk.log.JuLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SimilarItemEvent extends CartEventSubscriber {
    private static final String TAG = SimilarItemEvent.class.getSimpleName();

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        Object param = event.getParam();
        if (param != null && param instanceof String) {
            EventResult result = EventResult.SUCCESS;
            String invalidItems = (String) param;
            String jsonString = "";
            // The span from the first opening brace to the last closing brace is encoded so that
            // its quotes, commas and braces do not break Uri parsing; a brace at index 0 is not
            // counted, so the JSON must follow some prefix.
            if (invalidItems.indexOf("{") > 0 && invalidItems.indexOf("}") > 0) {//判断是否有json
                jsonString = invalidItems.substring(invalidItems.indexOf("{"), invalidItems.lastIndexOf("}") + 1);
            }
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    String replace = URLEncoder.encode(jsonString, "UTF-8");
                    invalidItems = invalidItems.replace(jsonString, replace);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    JuLog.e(TAG, new Object[0]);
                }
            }
            Uri uri = Uri.parse(invalidItems);
            String nid = uri.getQueryParameter("invalidItems");
            if (!TextUtils.isEmpty(nid)) {
                try {
                    nid = Uri.decode(nid);
                    if (nid.contains("{")) {// JSON 格式，只取第一个对象
                        String jsonStrings;
                        // For a list such as {"nid":"1"},{"nid":"2"} the second brace is at index
                        // 12, so substring(0, 11) keeps {"nid":"1"} and drops the comma; a single
                        // object is parsed whole.
                        if (nid.indexOf("{", 1) > 1) {
                            jsonStrings = nid.substring(0, nid.indexOf("{", 1) - 1);
                        } else {
                            jsonStrings = nid;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(jsonStrings);
                        if (jsonObject != null && jsonObject.containsKey("nid")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("similar_id", jsonObject.getString("nid"));
                            com.alibaba.android.cart.kit.protocol.navi.NavigationFacade.openUrl(event.getContext(), "jhs://go/ju/similar", bundle);
                        }
                    } else {//跳转相似品页面
                        // For the plain form 123_456,789_0, the first comma piece 123_456 is split
                        // on underscores and 123 becomes similar_id.
                        String[] split = nid.split(",");
                        if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                            String[] split1 = split[0].split("_");
                            if (split1.length > 0 && !TextUtils.isEmpty(split1[0])) {
                                Bundle bundle = new Bundle();
                                bundle.putString("similar_id", split1[0]);
                                com.alibaba.android.cart.kit.protocol.navi.NavigationFacade.openUrl(event.getContext(), "jhs://go/ju/similar", bundle);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or navigation errors are only printed, so the method still returns
                    // SUCCESS.
                    e.printStackTrace();
                }
            }
            return result;
        } else {
            return EventResult.FAILURE;
        }
    }
}
