/*
 * Handles taps on the closing-cost charge button by asking the owner's handler to send a charge
 * request and then logging the click through the registered event statistics.
 */
package com.taobao.android.trade.cart.ui.view;

import android.os.Message;
import android.view.View;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.utils.CartMessageHandler;

class ClosingCostChargeClickListener implements View.OnClickListener {
    final CartClosingCostView view;

    ClosingCostChargeClickListener(CartClosingCostView owner) {
        view = owner;
    }

    @Override
    public void onClick(View v) {
        // The message carries only the what code and no payload; nothing is sent when the owner
        // has no handler.
        if (view.mHandler != null) {
            Message msg = new Message();
            // charge request message
            msg.what = CartMessageHandler.HANDLER_ID_SEND_CHARGE_REQUEST;
            view.mHandler.sendMessage(msg);
        }

        // Statistics are reported even when no handler exists, and are skipped when none are
        // registered.
        if (CartRegistry.getEventStatistics() != null) {
            CartRegistry.getEventStatistics().clickCharge(view.mChargeBtn);
        }

    }
}
