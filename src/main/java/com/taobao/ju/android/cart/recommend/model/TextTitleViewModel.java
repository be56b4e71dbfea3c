/*
 * View model for a plain text title row; the title string is both the wrapped data and the
 * displayed title.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import java.util.Map;

public class TextTitleViewModel extends BaseRecommendViewModel<String> {

  public String   title;
  public boolean  isGoneLine;

  public TextTitleViewModel(Context context, String title) {
    super(context, title);
    this.title = title;
  }

  @Override
  public Map<String, String> getTrackInfo() {
    return null;
  }

}
