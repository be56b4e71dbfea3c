package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * The parsed cart: the parts of the cart data and the components made from it.
 */
public class CartContext extends ComponentContainer {

    /**
     * All components in cart order (each before its children).
     */
    public List<CartComponent> getOutput() {
        return output;
    }

    public JSONObject getPageMeta() {
        return pageMeta;
    }

    public JSONObject getFeature() {
        return feature;
    }

    public JSONObject getControlParas() {
        return controlParas;
    }
}
