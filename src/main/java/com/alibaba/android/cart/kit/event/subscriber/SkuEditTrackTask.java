/*
 * Posts a tracking event for a SKU edit on one item. It chooses the event key by the edit mode
 * stored under "current_item_component_editmode" in the shared storage, and takes the engine from
 * the given UpdateSkuSubscriber.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IStorage;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

class SkuEditTrackTask implements Runnable{
    final UpdateSkuSubscriber subscriber;
    final IStorage storage;
    final ItemComponent itemComponent;
    SkuEditTrackTask(UpdateSkuSubscriber subscriber, IStorage storage,ItemComponent itemComponent){
        this.subscriber = subscriber;
        this.storage = storage;
        this.itemComponent = itemComponent;

    }

    @Override
    public void run() {
        // remove rather than get consumes the stored mode, so another run posts nothing unless a
        // mode is stored again. A null or any mode other than EDIT and EDIT_ALL posts no event.
        EditMode editMode = (EditMode) storage.remove("current_item_component_editmode");
        if (editMode == EditMode.EDIT) {
            UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_GOODS_EDIT_STATUS_SKU_EDIT).putParam(itemComponent).build());
        } else if (editMode == EditMode.EDIT_ALL) {
            UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_GOODS_EDIT_ALL_STATUS_SKU_EDIT).putParam(itemComponent).build());
        }
    }
}
