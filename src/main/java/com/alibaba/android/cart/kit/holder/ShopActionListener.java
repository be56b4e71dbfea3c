/*
 * Handles taps on a shop header row for a ShopViewHolder, reading the holder's shop components at
 * click time and dispatching by view id. The coupon button and the edit button each post a
 * business event plus a track event. A tap on the root posts a track event, then a go-to-shop
 * event; other ids are ignored.
 */
package com.alibaba.android.cart.kit.holder;

import android.view.View;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;

class ShopActionListener implements View.OnClickListener {
    /**
     * The holder whose shop components and event center are read on each click; the listener keeps
     * no state of its own.
     */
    final ShopViewHolder                    holder;

    ShopActionListener(ShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CartKitResources.IdResources.textview_promotion) {
            // 点击优惠券按钮
            holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_COUPON, holder.mEngine)
                                                  .putParam(holder.mCartShopComponent).build());
            // The coupon branch has no null check, so the event carries mCartShopComponent even
            // when it is null.
            UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_SHOP_COUPON_BUTTON_CLICK)
                                               .putParam(holder.mCartShopComponent).build());

        } else if (v.getId() == CartKitResources.IdResources.textview_edit) {
            // 进入编辑态
            if (holder.mCartShopComponent != null) {
                EditMode editMode = holder.mCartShopComponent.getEditMode();
                // The edit-button track event fires only when the shop is in EditMode.NON, but the
                // edit event itself is posted in any mode.
                if (editMode != null && editMode == EditMode.NON) {
                    UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_SHOP_EDIT_BUTTON_CLICK)
                                                       .putParam(holder.mCartShopComponent).build());
                }
                holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_EDIT_SHOP, holder.mEngine)
                                                      .putParam(holder.mCartShopComponent).build());
            }

        } else if (v.getId() == CartKitResources.IdResources.layout_root) {
            // 进入店铺页面
            UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_SHOP_GOTO_SHOP_PAGE)
                                               .putParam(holder.mShopComponent).build());
            // The root branch uses mShopComponent rather than mCartShopComponent, and tracks
            // before posting the event.
            holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_GOTO_SHOP, holder.mEngine)
                                                  .putParam(holder.mShopComponent).build());

        }
    }
}
