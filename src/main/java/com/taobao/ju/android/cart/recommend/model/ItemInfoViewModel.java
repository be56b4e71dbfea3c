/*
 * View model for one recommended item that stores the view size a container adjusts and flags when
 * its height has been changed.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import com.taobao.ju.android.common.model.JuItemSummary;

import java.util.Map;

public class ItemInfoViewModel extends BaseRecommendViewModel<JuItemSummary> implements IMultipleChildren{
  public int viewHeight;
  public int viewWidth;
  /**
   * the flag for height is changed because of adjust by the parent view
   * call UI refresh if needed
   */
  public boolean changeHeightToAdjust = false;

  public ItemInfoViewModel(Context context, JuItemSummary obj) {
    super(context, obj);
  }

  @Override
  public Map<String, String> getTrackInfo() {
    return null;
  }

  @Override
  public int getHeight() {
    return viewHeight;
  }

  /**
   * Only a different value sets the flag, so setting the same height again leaves
   * changeHeightToAdjust as it was; nothing here clears the flag.
   */
  @Override
  public void setHeight(int height) {
    if (viewHeight != height) {
      changeHeightToAdjust = true;
      viewHeight = height;
    }
  }

  @Override
  public int getWidth() {
    return viewWidth;
  }

  @Override
  public void setWidth(int width) {
    viewWidth = width;
  }
}
