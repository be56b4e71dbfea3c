/*
 * Wraps a styled platform Dialog whose content the caller supplies by layout id. The caller's
 * dismiss listener is kept in a field and wired to the Dialog only inside show, through
 * CustomDismissListener. Because that listener is read at dismiss time, setOnDismissListener may
 * be called before or after show.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.cart.kit.CartKitResources;

public interface IACKCustomDialog extends IACKBaseDialog<IACKCustomDialog> {

    IACKCustomDialog setContentView(int layoutResId);

    /**
     * 默认自定义Dialog
     */
    class DefaultACKCustomDialog implements IACKCustomDialog {

        private Context context;
        private Dialog dialog;
        OnDismissListener dismissListener;

        public DefaultACKCustomDialog(Context context) {
            this.context = context;
            this.dialog = new Dialog(this.context, CartKitResources.StyleResources.ACK_Dialog);
        }

        @Override
        public void show() {
            if(this.dialog == null) {
                // Builds a Dialog without the ACK_Dialog style if none exists. The constructor
                // already creates a styled one.
                this.dialog = new Dialog(this.context);
            }
            this.dialog.setOnDismissListener(new CustomDismissListener(this));
            // Skipping a dialog that is already showing makes repeated show calls harmless.
            if(!this.dialog.isShowing()) {
                this.dialog.show();
            }
        }

        @Override
        public void dismiss() {
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        @Override
        public IACKCustomDialog setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        @Override
        public Dialog getRealDialog() {
            return this.dialog;
        }

        @Override
        public IACKCustomDialog setContentView(int layoutResId) {
            // Writes straight to the wrapped Dialog, so it can be called before show.
            this.dialog.setContentView(layoutResId);
            return this;
        }
    }

}
