/*
 * Reacts to taps on the unfold area of a folding bar. When the holder is visible and its bound
 * data is folded, it first posts a tracking event. That event is tagged with a promotion source
 * when the source-meta service supports it. It then posts a cross-shop unfold event carrying the
 * holder's data through the event center.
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
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener for view holder {@link FoldingBarHolder}
 * 
 */
class FoldingBarClickListener implements View.OnClickListener {

    final FoldingBarHolder holder;

    FoldingBarClickListener(FoldingBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while the row is hidden, for example after a null bind set it to GONE.
        if (holder.getView().getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == CartKitResources.IdResources.ll_unfold_view) {
            // The folded check reads mData from the base holder, while both events carry the data
            // field that bindData sets.
            if (holder.mData != null && holder.mData.isFolded()) {
                Map<String, String> extras = new HashMap<String, String>();
                SourceMetaService sourceMetaService = holder.mEngine.getService(SourceMetaService.class);
                // The Source extra is added only when the service exists and supports parsing;
                // otherwise the extras map stays empty.
                if (sourceMetaService != null && sourceMetaService.support()) {
                    Map<String, String> sourceMetas = sourceMetaService.parseSourceMeta(holder.mEngine.getContext());
                    // A missing map or a missing promotionBusinessId key puts a single space in
                    // place of null.
                    extras.put("Source",
                            sourceMetas != null && sourceMetas.get("promotionBusinessId") != null ? sourceMetas.get("promotionBusinessId") : " ");
                }
                // Tracking is posted before the unfold event.
                UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UC_CROSS_SHOP_UNFOLD_BAR).putParam(holder.data)
                        .putExtraByMap(extras).build());
                holder.mEventCenter.postEvent(CartEvent.Builder
                        .of(EventCodes.EVENT_BIZ_CROSS_SHOP_UNFOLD, holder.mEngine)
                        .putParam(holder.data)
                        .build());
            }
        }
    }
}
