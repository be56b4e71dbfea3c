/*
 * Callback the adapter uses to hand a tapped promotion to the float layer.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import com.alibaba.android.cart.kit.extra.promotion.model.PromotionInfo;

public interface OnPromotionListener {

    void onPromotionTake(PromotionInfo info);

}
