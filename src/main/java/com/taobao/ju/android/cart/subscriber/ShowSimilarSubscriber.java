/*
 * Handles a cart event that carries a URL string. It reads the invalidItems query parameter and
 * takes an item id from it, either as the nid field of a JSON object or as the first id in a
 * comma-and-underscore list. It then opens the similar-items page with that id in a Bundle under
 * similar_id. A String param returns SUCCESS whether or not a page opened, and any other or null
 * param returns FAILURE.
 */
package com.taobao.ju.android.cart.subscriber;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.EventResult;

public class ShowSimilarSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent cartEvent) {
        EventResult evenResult;
        Object param = cartEvent.getParam();
        if (param != null && param instanceof String) {
            String url = (String) param;
            Uri uri = Uri.parse(url);
            String invalidItems = uri.getQueryParameter("invalidItems");
            if (!TextUtils.isEmpty(invalidItems)) {
                try {
                    // Decoded again on top of getQueryParameter's own decoding, so a value encoded
                    // twice arrives as plain text.
                    invalidItems = Uri.decode(invalidItems);
                    // A brace anywhere marks the JSON form: {"nid":"123"} opens the page with
                    // similar_id 123, and an object without nid opens nothing.
                    if (invalidItems.contains("{")) {
                        JSONObject jsonObject = JSONObject.parseObject(invalidItems);
                        if (jsonObject != null && jsonObject.containsKey("nid")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("similar_id", jsonObject.getString("nid"));
                            NavigationFacade.openUrl(cartEvent.getContext(), "jhs://go/ju/similar", bundle);
                        }
                    } else {
                        // plain form: comma separated entries, item id before the first "_"
                        String[] params = invalidItems.split(",");
                        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
                            String ids = params[0];
                            // For 123_9,456_8 the first entry is 123_9 and the id is 123; later
                            // entries are ignored.
                            String[] split = ids.split("_");
                            if(split.length > 0 && !TextUtils.isEmpty(split[0])){
                                Bundle bundle = new Bundle();
                                bundle.putString("similar_id", split[0]);
                                NavigationFacade.openUrl(cartEvent.getContext(), "jhs://go/ju/similar", bundle);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed JSON value throws here, is printed and is swallowed, and the
                    // handler still reports SUCCESS.
                    e.printStackTrace();
                }
            }
            evenResult = EventResult.SUCCESS;
        } else {
            evenResult = EventResult.FAILURE;
        }
        return evenResult;
    }
}
