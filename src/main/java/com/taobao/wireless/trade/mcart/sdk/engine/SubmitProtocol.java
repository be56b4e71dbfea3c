package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;

import java.util.Map;

/**
 * Adds to the payload (p) of each cart request.
 */
public interface SubmitProtocol {

    void setSubmitData(JSONObject p, RequestType requestType);

    /**
     * Entries put in params go to p.exParams.
     */
    void setExParamsMap(Map<String, String> params, RequestType requestType);
}
