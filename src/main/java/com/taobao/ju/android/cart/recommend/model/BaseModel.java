/*
 * Common base for recommendation view models. It keeps the Context, its Resources and the wrapped
 * original data, plus trace fields and a flag recording whether the model has been shown.
 * Subclasses supply getTrackInfo.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseModel<T>{

    public int index;
    public String scm;
    public String pvid;
    public T originalData;
    public Context mContext;
    public Resources mResource;
    private Map<String, String> logFieldMap;
    private boolean hasShown;

    public BaseModel(Context context, T originalData){
        this.mContext = context;
        // Resources are read once here, so the context must be non-null whenever a model is built.
        this.mResource = mContext.getResources();
        this.originalData = originalData;
    }

    /**
     * Merges the given maps into a new HashMap in argument order, so on a duplicate key the later
     * map's value wins; passing no maps gives an empty map.
     */
    public Map<String, String> buildUserTraceMap(Map<String, String>... maps){
        Map<String, String> userTraceMap = new HashMap<String, String>();
        if(maps != null){
            for(Map<String, String> map : maps){
                userTraceMap.putAll(map);
            }
        }
        return userTraceMap;
    }

    public abstract Map<String, String> getTrackInfo();

    public Map<String, String> getLogFieldMap(){
        return logFieldMap;
    }

    public void setLogFieldMap(Map<String, String> logFieldMap){
        this.logFieldMap = logFieldMap;
    }

    public boolean isHasShown(){
        return hasShown;
    }

    public void setHasShown(boolean hasShown){
        this.hasShown = hasShown;
    }
}
