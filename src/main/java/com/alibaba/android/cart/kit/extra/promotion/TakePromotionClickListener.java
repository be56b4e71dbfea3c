/*
 * Handles taps on a promotion row's take button. It reads the row position from the button's tag,
 * looks up that PromotionInfo in the adapter's list and passes it to the adapter's promotion
 * listener. It also records a tracking event carrying the position.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.view.View;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.extra.promotion.model.PromotionInfo;
import com.alibaba.android.cart.kit.track.UserTrackKey;

import java.util.HashMap;
import java.util.Map;

class TakePromotionClickListener implements View.OnClickListener {
    final CartPromotionAdapter adapter;

    TakePromotionClickListener(CartPromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CartKitResources.IdResources.textview_getpromotion) {
            // The tag holds the position set in getView; when it is null, nothing happens.
            final Integer i = (Integer) v.getTag();
            // The bounds check covers a list that shrank or was cleared after the row was bound.
            if (i != null && adapter.mData != null && i < adapter.mData.size()) {
                final PromotionInfo info = adapter.mData.get(i);
                if (adapter.mPromotionListener != null && i < adapter.mData.size()) {
                    adapter.mPromotionListener.onPromotionTake(info);
                }
                // Tracking runs even when no promotion listener is set.
                if (adapter.mPageTrackListener != null) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("position", v.getTag());
                    adapter.mPageTrackListener.shopCouponDialogItemClick(
                        v.getContext(), UserTrackKey.UT_SHOP_COUPON_DIALOG_ITEM_CLICK
                            .trackName,
                        info, properties);
                }
            }
        }
    }
}
