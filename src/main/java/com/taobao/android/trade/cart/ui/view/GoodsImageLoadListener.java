/*
 * Listens for successful image loads of a goods row, logs the cache and timing flags, and stores
 * the loaded URL in the owner's mRealPicUrl.
 */
package com.taobao.android.trade.cart.ui.view;

import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.phenix.intf.event.IPhenixListener;

class GoodsImageLoadListener implements IPhenixListener<com.taobao.phenix.intf.event.SuccPhenixEvent> {
    final CartGoodsViewItem item;

    GoodsImageLoadListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public boolean onHappen(com.taobao.phenix.intf.event.PhenixEvent event) {
        // Casts every event to SuccPhenixEvent, so this listener must only be registered for
        // success events or the cast fails.
        return onImageSuccess((com.taobao.phenix.intf.event.SuccPhenixEvent) event);
    }

    public boolean onImageSuccess(com.taobao.phenix.intf.event.SuccPhenixEvent event) {
        CartLogger.Logd("CartGoodsViewItem",
                "[profile] succ image onHappen " + event.fromMCache + "|" + event.immediate + "| >> " + event.url + "@");
        item.mRealPicUrl = event.url;
        return true;
    }
}
