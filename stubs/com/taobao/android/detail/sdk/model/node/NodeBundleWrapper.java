/*
 * Stand-in for the detail SDK's node wrapper (com.taobao.android.detail.sdk.model.node): the detail
 * data of one item as the server answered it (see SkuRequestClient).
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

public class NodeBundleWrapper {
    public JSONObject nodeBundle;

    public NodeBundleWrapper(JSONObject nodeBundle) {
        this.nodeBundle = nodeBundle;
    }
}
