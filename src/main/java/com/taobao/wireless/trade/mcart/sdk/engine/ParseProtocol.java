package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONObject;

/**
 * Told, after a reply is parsed, of the part of the cart data it registered for.
 */
public interface ParseProtocol {

    void parse(String key, JSONObject value);
}
