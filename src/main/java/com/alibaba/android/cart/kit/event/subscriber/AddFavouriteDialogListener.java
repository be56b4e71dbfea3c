/*
 * Handles the two buttons of the add-to-favourites confirm dialog for the items it was built with.
 * Confirming hands the items to the subscriber's addFavorites and then posts a submit tracking
 * event. Cancelling only posts a cancel tracking event. Both events carry the same items list as
 * their parameter and use the subscriber's engine as the page.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.DialogInterface;

import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;

import java.util.List;

class AddFavouriteDialogListener extends IACKAlertDialog.DefaultAlertListener {
    final AddFavouriteSubscriber subscriber;
    final List items;

    AddFavouriteDialogListener(AddFavouriteSubscriber subscriber, List items) {
        this.subscriber = subscriber;
        this.items = items;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        super.onPositiveClick(dialog);
        subscriber.addFavorites(items);
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_ADD_FAV_DIALOG_SUBMIT_BUTTON_CLICK).putParam(items).build());
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        super.onNegativeClick(dialog);
        UserTrackManager.postEvent(TrackEvent.Builder.page(subscriber.engine, UserTrackKey.UT_ADD_FAV_DIALOG_CANCEL_BUTTON_CLICK).putParam(items).build());
    }
}
