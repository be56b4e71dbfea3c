/*
 * Handles taps on the cross-store area of a promotion bar. When the bar is visible and its bundle
 * has a non-blank URL, it posts a tracking event with a Source extra taken from the source-meta
 * service. It then posts a cross-shop promotion-list event carrying the bundle through the
 * holder's event center.
 */
package com.alibaba.android.cart.kit.holder;

import android.view.View;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.extra.source.SourceMetaService;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener for view holder {@link PromotionBarHolder}
 */
class PromotionBarClickListener implements View.OnClickListener {

    final PromotionBarHolder holder;

    PromotionBarClickListener(PromotionBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Hidden bars, for example after a null bind, ignore taps.
        if (holder.container.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == CartKitResources.IdResources.ll_cross_store_view) {
            // A blank URL means no events are posted, matching the holder emptying the right-hand
            // label when the URL is blank.
            if (holder.data != null && !StringUtils.isBlank(holder.data.getUrl())) {
                Map<String, String> extras = new HashMap<String, String>();
                SourceMetaService sourceMetaService = holder.mEngine.getService(SourceMetaService.class);
                Map<String, String> sourceMetas = sourceMetaService.parseSourceMeta(holder.mEngine.getContext());
                // A missing map or a missing key yields a single space.
                extras.put("Source",
                        sourceMetas != null && sourceMetas.get("promotionBusinessId") != null ? sourceMetas.get("promotionBusinessId") : " ");
                UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UC_CROSS_SHOP_SHOW_PROMOTION)
                        .putExtraByMap(extras)
                        .build());
                // The bound bundle is the event parameter, posted after the tracking event.
                holder.mEventCenter.postEvent(CartEvent.Builder
                        .of(EventCodes.EVENT_BIZ_CROSS_SHOP_PROMOTION_LIST, holder.mEngine)
                        .putParam(holder.data)
                        .build());
            }
        }
    }
}
