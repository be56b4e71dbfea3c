/*
 * Shows an alert for a DialogText param, filling in a default title and message when they are
 * empty. The dialog is built as not cancellable, with a single confirm button whose
 * PromotionChangedListener re-queries the cart.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.text.TextUtils;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.result.DialogText;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.taobao.android.trade.event.EventResult;

public class PromotionChangedSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // Any other param type, including null, fails without showing a dialog.
        if (!(event.getParam() instanceof DialogText)) {
            return EventResult.FAILURE;
        }
        DialogText text = (DialogText) event.getParam();
        // An empty title or message falls back to the same ack_dialog_promotion_changed string.
        // The DialogText param itself is modified in place.
        if (TextUtils.isEmpty(text.mTitle)) {
            text.mTitle = event.getContext().getString(CartKitResources.StringResources.ack_dialog_promotion_changed);
        }
        if (TextUtils.isEmpty(text.mMessage)) {
            text.mMessage = event.getContext().getString(CartKitResources.StringResources.ack_dialog_promotion_changed);
        }
        IACKAlertDialog alertDialog = ACKWidgetHolder.newAlertDialog(event.getContext());
        // The listener gets the event so it can reach the engine when the confirm button is
        // pressed.
        alertDialog.setTitle(text.mTitle)
                .setMessage(text.mMessage)
                .setCancellable(false)
                .setPositiveName(CartKitResources.StringResources.ack_dialog_promotion_changed_ok)
                .setOnAlertListener(new PromotionChangedListener(this, event))
                .show();
        return EventResult.SUCCESS;
    }
}
