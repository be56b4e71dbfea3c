/*
 * Shows a promotion count reminder when the CartFeatureProtocol service exists and reports the
 * reminder as enabled. The tips text is read from the exceedMaxCountTips key of the feature in the
 * CartEngine context for the engine's cart source. Missing tips make the event fail with no
 * dialog. Clicks go to a PromotionReminderListener, which is given this subscriber and the feature
 * protocol.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.text.TextUtils;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

public class PromotionCountReminderSubscriber extends CartEventSubscriber {

    /**
     * Shows the promotion count tips dialog when the reminder is enabled.
     */
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        CartFeatureProtocol cartFeatureProtocol = event.getEngine().getService(CartFeatureProtocol.class);
        if (cartFeatureProtocol == null || !cartFeatureProtocol.isPromotionCountReminder()) {
            return EventResult.FAILURE;
        }
        String tips = null;
        // Any exception in the chained lookup, such as a null context or feature, is swallowed and
        // leaves tips null.
        try {
            //noinspection ConstantConditions
            tips = CartEngine.getInstance(event.getEngine().getCartFrom()).getContext().getFeature().getString("exceedMaxCountTips");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(tips)) {
            return EventResult.FAILURE;
        }
        // Positive and negative buttons use separate names, and the message is the tips text read
        // above.
        IACKAlertDialog dialog = ACKWidgetHolder.newAlertDialog(event.getContext());
        dialog.setPositiveName(CartKitResources.StringResources.ack_dialog_promotion_changed_ok);
        dialog.setNegativeName(CartKitResources.StringResources.ack_dialog_promotion_count_no_reminder);
        dialog.setTitle(CartKitResources.StringResources.ack_dialog_promotion_count);
        dialog.setMessage(tips);
        dialog.setOnAlertListener(new PromotionReminderListener(this, cartFeatureProtocol));
        dialog.show();
        return EventResult.SUCCESS;
    }
}
