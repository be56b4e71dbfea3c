/*
 * Handles the two buttons of a delete confirmation dialog for a list of cart items. On confirm, it
 * sends a delete request through CartModuleRouter if the network is available; otherwise it shows
 * a network error toast. Both buttons post a tracking event that carries the same items list. The
 * owning DeleteSubscriber supplies the activity, the engine and the inner listener that receives
 * the delete response.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;

import java.util.List;

class DeleteConfirmListener extends IACKAlertDialog.DefaultAlertListener {

    /**
     * Set once in the constructor and read on each click. The items list is passed unchanged to
     * both the request and the tracking events.
     */
    final DeleteSubscriber subscriber;
    final boolean isBatch;
    final List items;

    DeleteConfirmListener(DeleteSubscriber subscriber, boolean isBatch, List items) {
        this.subscriber = subscriber;
        this.isBatch = isBatch;
        this.items = items;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        super.onPositiveClick(dialog);
        // request code of the delete call, a batch delete uses its own
        int serviceId = 702;
        // isBatch only switches the service id. The same items list is sent either way.
        if (isBatch) {
            serviceId = 707;
        }
        // With no network, the request is skipped entirely, but the submit click is still tracked
        // below.
        if (!NetworkUtils.available(subscriber.activity)) {
            ACKWidgetHolder.showToast(subscriber.activity, CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
        } else {
            // DeleteListener is an inner class of the subscriber, so it is created with
            // subscriber.new and given the engine's cart source.
            new CartModuleRouter(subscriber.engine, serviceId, subscriber.new DeleteListener(subscriber.engine.getCartFrom())).request(items);
        }

        // Posted after either branch, so a confirm is tracked whether or not a request was sent.
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_DELETE_DIALOG_SUBMIT_BUTTON_CLICK).putParam(items).build());
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        super.onNegativeClick(dialog);
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_DELETE_DIALOG_CANCEL_BUTTON_CLICK).putParam(items).build());
    }
}
