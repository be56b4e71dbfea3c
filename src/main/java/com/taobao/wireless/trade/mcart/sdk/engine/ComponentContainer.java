/*
 * Holds the input data, the control sections and the components produced from them. Only index
 * starts filled, as an empty map; every other field stays null until it is assigned.
 */
package com.taobao.wireless.trade.mcart.sdk.engine;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentContainer{
    /**
     * 输出的组件结构
     */
    public List<CartComponent> output;
    /**
     * 输入数据
     */
    public JSONObject data;
    public JSONObject pageMeta;
    public JSONObject feature;
    /**
     * 控制参数
     */
    public JSONObject controlParas;
    public JSONObject hierarchy;
    public JSONObject structure;
    public JSONObject excludes;
    /**
     * 与对象相关的索引
     */
    public Map<String,CartComponent> index=new HashMap<String, CartComponent>();
    
}
