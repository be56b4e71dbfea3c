/*
 * Handles the buttons of the dialog that confirms clearing invalid items. On confirm it checks the
 * network through the subscriber's activity. Without a connection it shows the network error toast
 * and sends nothing; otherwise it routes a request of type 707 for the items, and a
 * CleanInvalidListener bound to the subscriber and the engine's cart source handles the reply.
 * Cancel only records a tracking event.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.DialogInterface;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;

import java.util.List;

class ClearInvalidDialogListener extends IACKAlertDialog.DefaultAlertListener {
    final ClearInvalidSubscriber subscriber;
    final List items;

    ClearInvalidDialogListener(ClearInvalidSubscriber subscriber, List items) {
        this.subscriber = subscriber;
        this.items = items;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        super.onPositiveClick(dialog);
        if (!NetworkUtils.available(subscriber.activity)) {
            ACKWidgetHolder.showToast(subscriber.activity, CartKitResources.StringResources.ack_msg_network_error, 0);
        } else {
            //request
            new CartModuleRouter(subscriber.engine, 707,
                    subscriber.new CleanInvalidListener(subscriber.engine.getCartFrom())).request(items);
        }
        // Runs after both branches, so a submit click is tracked even when no request was sent for
        // lack of network.
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_CLEAR_ALL_INVALID_DIALOG_SUBMIT_CLICK).putParam(items).build());
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        super.onNegativeClick(dialog);
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_CLEAR_ALL_INVALID_DIALOG_CANCEL_CLICK).putParam(items).build());
    }
}
