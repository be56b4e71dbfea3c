/*
 * Defines a fluent confirm dialog and its default implementation, which inflates one layout,
 * styles its views through ViewStyleUtils and wraps a platform Dialog. Every setter returns this
 * so calls can be chained. Each setter writes into an already-inflated view, so setter order does
 * not matter and setters may follow show. Button clicks reach the caller only after
 * setOnAlertListener installs the click listeners, which read the stored OnAlertListener.
 * Dismissal reaches the caller through AlertDismissListener. DefaultAlertListener simply dismisses
 * on either button.
 */
package com.alibaba.android.cart.kit.protocol.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;

public interface IACKAlertDialog extends IACKBaseDialog<IACKAlertDialog> {

    IACKAlertDialog setIcon(int icon);

    IACKAlertDialog setTitle(String title);

    IACKAlertDialog setTitle(int titleId);

    IACKAlertDialog setMessage(CharSequence message);

    IACKAlertDialog setMessage(int messageId);

    IACKAlertDialog setNegativeName(CharSequence name);

    IACKAlertDialog setNegativeName(int nameId);

    IACKAlertDialog setPositiveName(CharSequence name);

    IACKAlertDialog setPositiveName(int nameId);

    IACKAlertDialog setOnAlertListener(OnAlertListener listener);

    IACKAlertDialog setCancellable(boolean cancellable);

    /**
     * Receives button clicks with the wrapped platform Dialog as argument, so implementations can
     * dismiss it.
     */
    interface OnAlertListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);
    }

    class DefaultACKAlertDialog implements IACKAlertDialog {
        /**
         * Package-private so the click and dismiss listener classes in this package can read
         * dialog, listener and dismissListener directly.
         */
        Dialog dialog;
        OnAlertListener listener;
        OnDismissListener dismissListener;

        private Context context;
        private View contentView;

        private View confirmContainer;
        private View titleContainer;
        private ImageView titleIcon;
        private TextView titleView;
        private View titleSplitLine;
        private TextView messageView;
        private Button negativeButton;
        private Button positiveButton;

        public DefaultACKAlertDialog(Context context) {
            this.context = context;
            // The ACK_Dialog style is applied here. The Dialog is created once and is never
            // reassigned by this class.
            this.dialog = new Dialog(this.context, CartKitResources.StyleResources.ACK_Dialog);
            // Inflated with a null parent, so the views exist before the dialog is shown and the
            // setters can fill them immediately.
            this.contentView = LayoutInflater.from(context.getApplicationContext()).inflate(CartKitResources.LayoutResources.ack_dialog_comfirm, null);

            // A missing id yields null here. The title, message and button-name setters check
            // their view for null before writing.
            confirmContainer = contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_container);
            titleContainer = contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_title_container);
            titleIcon = (ImageView) contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_title_icon);
            titleView = (TextView) contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_title);
            titleSplitLine = contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_title_split_line);
            messageView = (TextView) contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_message);
            negativeButton = (Button) contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_cancel);
            positiveButton = (Button) contentView.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_sure);

            // renderViews must run after the lookups above, since it styles the fields they fill.
            // Each string names the style key for one view.
            renderViews();
            dialog.setContentView(contentView);
        }

        private void renderViews() {
            ViewStyleUtils.renderSingleView(confirmContainer, "cart_confirm_dialog_container");
            ViewStyleUtils.renderSingleView(titleContainer, "cart_confirm_dialog_title_container");
            ViewStyleUtils.renderSingleView(titleIcon, "cart_confirm_dialog_title_icon");
            ViewStyleUtils.renderSingleView(titleView, "cart_confirm_dialog_title");
            ViewStyleUtils.renderSingleView(titleSplitLine, "cart_confirm_dialog_title_split_line");
            ViewStyleUtils.renderSingleView(messageView, "cart_confirm_dialog_message");
            ViewStyleUtils.renderSingleView(negativeButton, "cart_confirm_dialog_cancel_btn");
            ViewStyleUtils.renderSingleView(positiveButton, "cart_confirm_dialog_confirm_btn");
        }

        @Override
        public Dialog getRealDialog() {
            return this.dialog;
        }

        @Override
        public IACKAlertDialog setIcon(int icon) {
            if(this.dialog != null) {
                this.titleIcon.setImageResource(icon);
            }
            return this;
        }

        @Override
        public IACKAlertDialog setTitle(String title) {
            if(this.dialog != null && this.titleView != null) {
                this.titleView.setText(title);
            }
            return this;
        }

        @Override
        public IACKAlertDialog setTitle(int titleId) {
            if(this.dialog != null && this.titleView != null) {
                // The id is resolved through the construction context, and an unknown id makes
                // getString throw.
                this.titleView.setText(this.context.getString(titleId));
            }
            return this;
        }

        @Override
        public IACKAlertDialog setMessage(CharSequence message) {
            if(this.dialog != null && this.messageView != null) {
                this.messageView.setText(message);
            }
            return this;
        }

        @Override
        public IACKAlertDialog setMessage(int messageId) {
            if(this.dialog != null && this.messageView != null) {
                this.messageView.setText(this.context.getString(messageId));
            }
            return this;
        }

        @Override
        public IACKAlertDialog setNegativeName(CharSequence name) {
            if(this.dialog != null && this.negativeButton != null) {
                this.negativeButton.setText(name);
            }
            return this;
        }

        @Override
        public IACKAlertDialog setNegativeName(int nameId) {
            if(this.dialog != null && this.negativeButton != null) {
                this.negativeButton.setText(this.context.getString(nameId));
            }
            return this;
        }

        @Override
        public IACKAlertDialog setPositiveName(CharSequence name) {
            if(this.dialog != null && this.positiveButton != null) {
                this.positiveButton.setText(name);
            }
            return this;
        }

        @Override
        public IACKAlertDialog setPositiveName(int nameId) {
            if(this.dialog != null && this.positiveButton != null) {
                this.positiveButton.setText(this.context.getString(nameId));
            }
            return this;
        }

        @Override
        public IACKAlertDialog setOnAlertListener(OnAlertListener listener) {
            // Stores the listener and installs fresh click listeners on both buttons. Those
            // listeners read this.listener at click time, so calling again with a new listener
            // replaces it for both buttons. Until this is called, this class puts no click
            // handlers on the buttons.
            if(this.dialog != null) {
                this.listener = listener;
                this.negativeButton.setOnClickListener(new NegativeClickListener(this));
                this.positiveButton.setOnClickListener(new PositiveClickListener(this));
            }
            return this;
        }

        @Override
        public IACKAlertDialog setCancellable(boolean cancellable) {
            if(this.dialog != null ) {
                this.dialog.setCancelable(cancellable);
            }
            return this;
        }

        @Override
        public void show() {
            if(this.dialog != null) {
                // Any exception from Dialog.show, such as a BadTokenException when the window's
                // activity is gone, is caught and dropped. So show never throws, and the caller
                // gets no sign of the failure.
                try {
                    this.dialog.show();
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void dismiss() {
            // Only a showing dialog is dismissed, so dismissing twice or before show does nothing
            // and fires no dismiss callback.
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        @Override
        public IACKAlertDialog setOnDismissListener(IACKBaseDialog.OnDismissListener listener) {
            if(this.dialog != null) {
                this.dismissListener = listener;
                // Wraps the caller's listener in AlertDismissListener, which reads dismissListener
                // at dismiss time. Repeat calls just swap the stored listener.
                this.dialog.setOnDismissListener(new AlertDismissListener(this));
            }
            return this;
        }

    }

    /**
     * Closes the dialog on either button. Pass it to setOnAlertListener when no other action is
     * needed.
     */
    class DefaultAlertListener implements OnAlertListener {

        @Override
        public void onPositiveClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
            dialog.dismiss();
        }
    }

}
