/*
 * Plain data holder for a brand recommendation's title and tips.
 */
package com.taobao.ju.android.cart.recommend.model;

public class RecommendBrandData {
  public String   title;
  public String   tips;
}
