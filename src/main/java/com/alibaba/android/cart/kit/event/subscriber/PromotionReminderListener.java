/*
 * Listens to the promotion-count reminder alert. The positive button only dismisses the dialog.
 * The negative button first switches the promotion-count reminder off in the given feature
 * settings, then dismisses.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.DialogInterface;

import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;

class PromotionReminderListener implements IACKAlertDialog.OnAlertListener{
    final PromotionCountReminderSubscriber subscriber;
    final CartFeatureProtocol settings;
    PromotionReminderListener(PromotionCountReminderSubscriber subscriber, CartFeatureProtocol settings){
        this.subscriber = subscriber;
        this.settings = settings;
    }
    @Override
    public void onPositiveClick(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        settings.setPromotionCountReminder(false);
        dialog.dismiss();
    }
}
