/*
 * Recommendation brand data that adds a title and tips text to BaseModel.
 */
package com.taobao.ju.android.cart.recommend.model;

public class RecommendBrandModel extends BaseModel {
    public String title;
    public String tips;
}
