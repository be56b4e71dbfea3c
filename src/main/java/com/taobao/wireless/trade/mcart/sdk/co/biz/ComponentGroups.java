/*
 * Holds cart components sorted into four public lists: header, body, footer and activity.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

public class ComponentGroups {
    public List<CartComponent> header;
    public List<CartComponent> body;
    public List<CartComponent> footer;
    public List<CartComponent> activity;
    /**
     * Each list starts empty rather than null, so callers can add to them right away.
     */
    public ComponentGroups(){
        header = new ArrayList<CartComponent>(); 
        body   = new ArrayList<CartComponent>();
        footer = new ArrayList<CartComponent>(); 
        activity = new ArrayList<CartComponent>();
    }
}
