/*
 * Handles the confirm button of the promotion-changed dialog. It asks the engine of the stored
 * event to query the cart again, passing true, and then dismisses the dialog.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.DialogInterface;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;

class PromotionChangedListener extends IACKAlertDialog.DefaultAlertListener {

    final PromotionChangedSubscriber owner;
    final CartEvent event;

    PromotionChangedListener(PromotionChangedSubscriber owner, CartEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        event.getEngine().queryCart(true);
        dialog.dismiss();
    }
}
