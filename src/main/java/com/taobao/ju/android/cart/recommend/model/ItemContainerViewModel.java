/*
 * Groups recommended item view models into one container, keeps every child at the same height,
 * and can return the item summaries they wrap.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import com.taobao.ju.android.common.model.JuItemSummary;

import java.util.ArrayList;
import java.util.Map;

/**
 * 推荐商品组合的容器
 */
public class ItemContainerViewModel extends BaseRecommendViewModel<Void> {

  public ArrayList<IMultipleChildren> children = new ArrayList<IMultipleChildren>();

  public ItemContainerViewModel(Context context, Void obj) {
    super(context, obj);
  }

  @Override
  public Map<String, String> getTrackInfo() {
    return null;
  }

  /**
   * Adding a child raises every shorter child, the new one included, to the tallest height seen,
   * and heights are never lowered. For example, heights 100 and 120 plus a new 90 leave all three
   * at 120. A null argument is ignored, because instanceof is false for null.
   */
  public void addViewModel(ItemInfoViewModel itemInfoViewModel) {
    if (itemInfoViewModel instanceof IMultipleChildren) {

      IMultipleChildren item = itemInfoViewModel;

      // align every child to the tallest height
      int maxHeight = itemInfoViewModel.getHeight();
      for (IMultipleChildren child : children) {
        if (child.getHeight() > maxHeight) {
          maxHeight = child.getHeight();
        }
      }

      children.add(item);

      for (IMultipleChildren child : children) {
        if (child.getHeight() < maxHeight) {
          child.setHeight(maxHeight);
        }
      }
    }
  }

  /**
   * Returns a new list of the children's wrapped summaries in insertion order, skipping any child
   * whose data is null.
   */
  public ArrayList<JuItemSummary> getOriginalData() {
    ArrayList<JuItemSummary> result = new ArrayList<JuItemSummary>();
    for (IMultipleChildren child : children) {
      if (child instanceof BaseRecommendViewModel) {
        BaseRecommendViewModel viewModel = (BaseRecommendViewModel) child;
        if (viewModel.originalData != null) {
          result.add((JuItemSummary) viewModel.originalData);
        }
      }
    }
    return result;
  }

}
