/*
 * View model for a brand title row that copies its title from RecommendBrandData; the
 * three-argument constructor also sets whether the row drops its bottom padding.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import java.util.Map;

public class BrandTitleViewModel extends BaseRecommendViewModel<RecommendBrandData> {

  public String title;
  public int    iconResId;
  public boolean noBottomPadding;

  /**
   * obj must be non-null, because its title is read here.
   */
  public BrandTitleViewModel(Context context, RecommendBrandData obj){
    super(context, obj);
    this.title = obj.title;
  }

  public BrandTitleViewModel(Context context, RecommendBrandData obj, boolean noBottomPadding){
    super(context, obj);
    this.title = obj.title;
    this.noBottomPadding = noBottomPadding;
  }

  @Override
  public Map<String, String> getTrackInfo() {
    return null;
  }
}
