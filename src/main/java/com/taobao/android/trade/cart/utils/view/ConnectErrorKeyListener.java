/*
 * Handles keys on the connect-error dialog. The first back press dismisses it, calls the
 * listener's goBack(), and returns true to consume the key.
 */
package com.taobao.android.trade.cart.utils.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import com.taobao.android.trade.cart.utils.CartLogger;

class ConnectErrorKeyListener implements DialogInterface.OnKeyListener {
    final ConnectErrorDialog errorDialog;
    ConnectErrorKeyListener(ConnectErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((event != null) && (event.getRepeatCount() <= 0)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                if (errorDialog.mDialog != null) {
                    try {
                        // Dismissing runs the dismiss listener from show(), which resets
                        // isShowing; errors are ignored so goBack() still runs.
                        errorDialog.mDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                CartLogger.Logd("ConnectErrorDialog", "ConnectorErrorDialog");
                errorDialog.mListener.goBack();
                return true;
            }
            // Keys other than back return false, so the Dialog's default handling applies.
            return false;
        }
        // null events and key repeats are consumed
        return true;
    }
}
