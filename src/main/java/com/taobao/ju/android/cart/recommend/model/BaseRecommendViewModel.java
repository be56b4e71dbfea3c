/*
 * Base view model for recommendation list entries. It holds the wrapped data object, its Context
 * and Resources, and tracking fields, and each subclass supplies its own tracking map.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRecommendViewModel<T> {
  public         Context             mContext;
  public         Resources           mResource;
  public         boolean             hasShown;
  /** embeded data model */
  public         T originalData;

  public String scm;

  public Map<String, String> logFieldMap;
  //加购商品对应位置
  public int index;
  public String pvid;

  public BaseRecommendViewModel(Context context,T obj){
   this.mContext = context;
   this.mResource = mContext.getResources();
   this.originalData = obj;
  }

  /**
   * Merges the given maps from left to right into a new map, so a later map's key overrides an
   * earlier one; a null array yields an empty map.
   */
  public Map<String,String> buildUserTraceMap(Map ...more){
    Map<String,String> all = new HashMap<String,String>();
    if(more != null){
      for (Map<String,String> m:more) {
        all.putAll(m);
      }
    }
    return all;
  }

  public abstract Map<String,String> getTrackInfo();
}
