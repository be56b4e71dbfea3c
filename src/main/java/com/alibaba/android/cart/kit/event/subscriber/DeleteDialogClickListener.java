/*
 * Turns taps in the long-press item dialog into cart events. It reads the owner's engine, event
 * center, item and dialog fields, which the owner sets before showing the dialog. The similar
 * button posts a show-similar event with a recommendation URL. The delete button posts one of two
 * delete events, and the favourite button posts an add-favourite event. Apart from the two early
 * returns in the delete branch, each click ends by dismissing the owner's dialog.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.ParamMapBuilder;
import com.alibaba.android.cart.kit.utils.SpmHelper;
import com.alibaba.android.cart.kit.utils.StringUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DeleteDialogClickListener implements View.OnClickListener {

    final ItemDeleteDialogSubscriber owner;

    DeleteDialogClickListener(ItemDeleteDialogSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CartKitResources.IdResources.button_similarity) {
            // Comes from the cart's control parameters and may be null. When it is null or empty,
            // nothing is appended and that value is posted and tracked as is.
            String itemRecommendUrl = owner.getItemRecommendUrl();
            if (!TextUtils.isEmpty(itemRecommendUrl)) {
                // Parameters are appended straight after the configured URL with no separator
                // added by this code. The item's rec param id is URI-encoded, and the ttid goes
                // through StringUtils.get.
                itemRecommendUrl = itemRecommendUrl + "ttid=" + StringUtils.get(CartGlobal.INSTANCE.getTtid()) + "&invalidItems=" + Uri.encode(owner.item.getItemComponent().getItemRecParamId()) + "&spm=" + SpmHelper.SpmUrlBuilder.goToSimilarFromInvalidGoods();
            }

            owner.eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_SIMILAR, owner.engine)
                    .putParam(itemRecommendUrl)
                    .build());
            UserTrackManager.postEvent(TrackEvent.Builder.page(owner.engine, UserTrackKey.UT_GOODS_GOTO_SIMILAR)
                    .putParam(owner.item)
                    .putExtraByKeyValue("url", itemRecommendUrl)
                    .build());
        } else if (v.getId() == CartKitResources.IdResources.tv_delete) {
            // Both guards return before the dismiss at the end, so the dialog stays open when the
            // item or its component is null.
            if (owner.item == null) {
                return;
            }

            ItemComponent itemComponent = owner.item.getItemComponent();
            if (itemComponent == null) {
                return;
            }
            Map<String, Object> extras = ParamMapBuilder.builder().add("isCombo", true).make();
            // Priority-buy items go through EVENT_BIZ_DELETE; all other items go through
            // EVENT_BIZ_DELETE_DIRECTLY. Both carry the same isCombo=true extras.
            int eventId = CartComponentUtils.isPriorityBuyItem(itemComponent)
                    ? EventCodes.EVENT_BIZ_DELETE
                    : EventCodes.EVENT_BIZ_DELETE_DIRECTLY;
            owner.eventCenter.postEvent(CartEvent.Builder.of(eventId, owner.engine)
                    .putParam(itemComponent)
                    .putExtraByMap(extras)
                    .build());
            // The invalid-goods tracking key is used only when the item is invalid and has a
            // non-null title. For example, a valid item, or an invalid item with a null title, is
            // tracked as a plain delete.
            boolean canSearchSimilar = true;
            if (!CartUtils.isInvalidItem(owner.item.getItemComponent()) || owner.item.getItemComponent().getTitle() == null) {
                canSearchSimilar = false;
            }
            UserTrackManager.postEvent(TrackEvent.Builder.page(owner.engine, canSearchSimilar ? UserTrackKey.UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG : UserTrackKey.UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG)
                    .putParam(owner.item.getItemComponent())
                    .build());
        } else if (v.getId() == CartKitResources.IdResources.button_favorite) {
            // The add-favourite event takes a list, so the single component is wrapped in a
            // one-element list.
            List<ItemComponent> components = new ArrayList<>();
            components.add(owner.item.getItemComponent());
            owner.eventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_ADD_FAVOURITE, owner.engine)
                    .putParam(components)
                    .build());
        }
        // Also runs for a click whose view id matches none of the branches.
        owner.dialog.dismiss();
    }

}
