/*
 * Handles taps on the two buttons of the clear-invalid row. On each click it gathers all invalid
 * goods for the engine's cart source. It then posts either a clear event or an add-to-favourites
 * event, carrying that list, through the holder's event center.
 */
package com.alibaba.android.cart.kit.holder;

import android.view.View;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * Listener for view holder {@link ClearInvalidHolder}
 * 
 */
class ClearInvalidClickListener implements View.OnClickListener {

    /**
     * The holder supplies the engine and event center used on every click.
     */
    final ClearInvalidHolder holder;

    ClearInvalidClickListener(ClearInvalidHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        List<CartComponent> invalidComponents = CartUtils.getAllInvalidGoods(holder.mEngine.getCartFrom());
        // A null list means nothing to act on, so no event is posted; an empty list still goes on
        // to post.
        if (invalidComponents == null) {
            return;
        }
        // Any view id other than the two buttons posts nothing.
        if (v.getId() == CartKitResources.IdResources.textview_clearinvalid_goods) { // 清除宝贝
            holder.mEventCenter.postEvent(CartEvent.Builder
                    .of(EventCodes.EVENT_BIZ_CLEAR_INVALID, holder.mEngine)
                    .putParam(invalidComponents).build());
        } else if (v.getId() == CartKitResources.IdResources.textview_favorite) { // 收藏宝贝
            holder.mEventCenter.postEvent(CartEvent.Builder
                    .of(EventCodes.EVENT_BIZ_ADD_FAVOURITE, holder.mEngine)
                    .putParam(invalidComponents).build());
        }
    }
}
