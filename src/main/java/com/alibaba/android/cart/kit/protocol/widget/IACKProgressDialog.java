/*
 * Provides a platform ProgressDialog carrying the kit's default loading message. Nothing is
 * created until the first show, and later shows reuse that instance, so getRealDialog returns null
 * before the first show.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.android.cart.kit.CartKitResources;

public interface IACKProgressDialog extends IACKBaseDialog<IACKProgressDialog> {

    /**
     * 默认进度条Dialog
     */
    class DefaultACKProgressDialog implements IACKProgressDialog {

        private Context context;
        private ProgressDialog dialog;
        OnDismissListener dismissListener;

        DefaultACKProgressDialog(Context context) {
            this.context = context;
        }

        @Override
        public void show() {
            if(this.dialog == null) {
                this.dialog = new ProgressDialog(this.context);
                this.dialog.setMessage(this.context.getString(CartKitResources.StringResources.ack_msg_loading_default));
            }
            // Reinstalled on every show. The wrapper reads dismissListener at dismiss time, so the
            // latest listener set wins.
            this.dialog.setOnDismissListener(new ProgressDismissListener(this));
            if(!this.dialog.isShowing()) {
                this.dialog.show();
            }
        }

        @Override
        public void dismiss() {
            // Before the first show the dialog is null, so dismiss then does nothing.
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        @Override
        public IACKProgressDialog setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        @Override
        public Dialog getRealDialog() {
            return this.dialog;
        }
    }

}
