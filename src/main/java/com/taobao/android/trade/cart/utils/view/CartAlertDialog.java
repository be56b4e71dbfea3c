package com.taobao.android.trade.cart.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;

/**
 * Dialog with a title, a message, an optional custom view and two buttons
 *
 */
public class CartAlertDialog {
    /**
     * The view fields are looked up once in initView; title, message and container are
     * null-checked in the setters, so a layout without them is tolerated.
     */
    private TextView titleView;

    private TextView messageView;

    private Button positiveButton;

    private Button negativeButton;

    private View contentView;

    private RelativeLayout customViewContainer;

    private Dialog dialog;

    /**
     * Constructor
     *
     * @param context
     * Context
     */
    public CartAlertDialog(Context context) {
        // A dialogThemeId of zero or below means no theme is configured, so the cart's own dialog
        // style is used.
        int themeId = CartRegistry.getUIConfig().dialogThemeId;
        if(themeId <= 0)
            themeId = CartResources.StyleIds.CartDialog;
        initView(context, themeId);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param themeId Dialog's Theme id
     */
    public CartAlertDialog(Context context, int themeId) {
        initView(context, themeId);
    }

    private void initView(Context context, int themeId) {
        // The same fallback applies to the layout: a non-positive id selects cart_dialog_layout. A
        // replacement layout must contain both button ids, because listeners are set on the
        // buttons below without a null check.
        int resId = CartRegistry.getUIConfig().dialogLayoutId;
        if(resId <= 0)
            resId = CartResources.LayoutIds.cart_dialog_layout;
        LayoutInflater inflator = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout width and height are ignored; that is
        // why layout params are set explicitly before setContentView.
        contentView = inflator.inflate(resId, null);

        titleView = (TextView) contentView.findViewById(CartResources.ViewIds.cart_dialog_title);
        messageView = (TextView) contentView.findViewById(CartResources.ViewIds.cart_dialog_message);
        positiveButton = (Button) contentView.findViewById(CartResources.ViewIds.cart_dialog_positive);
        negativeButton = (Button) contentView.findViewById(CartResources.ViewIds.cart_dialog_negtive);

        // The container must be a RelativeLayout, or this cast throws.
        customViewContainer = (RelativeLayout) contentView.findViewById(CartResources.ViewIds.cart_dialog_message_container);

        dialog = new Dialog(context, themeId);

        CartRegistry.getUIConfig();

        // Until setPositiveButton or setNegativeButton replaces them, both buttons only dismiss
        // the dialog.
        positiveButton.setOnClickListener(new DismissPositiveListener(this));

        negativeButton.setOnClickListener(new DismissNegativeListener(this));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);

        dialog.setContentView(contentView);
    }

    /**
     * Set the title of the Dialog
     *
     * @param text text
     * @return Dialog
     */
    public CartAlertDialog setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
        return this;
    }

    /**
     * Set the message of the Dialog
     *
     * @param text text
     * @return Dialog
     */
    public CartAlertDialog setMessage(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
        return this;
    }

    /**
     * Customized view
     *
     * @param view view
     * @param params view's {@link android.widget.RelativeLayout.LayoutParams}
     * @return Dialog
     */
    public CartAlertDialog setCustomView(View view, RelativeLayout.LayoutParams params) {
        // Any earlier custom view is removed first, so the container holds one custom view at a
        // time.
        if (customViewContainer != null) {
            customViewContainer.removeAllViews();
            customViewContainer.addView(view, params);
        }
        return this;
    }

    /**
     * Set positive button's click listener
     *
     * @param listener {@link android.view.View.OnClickListener}
     * @return Dialog
     */
    public CartAlertDialog setPositiveButton(View.OnClickListener listener) {
        if (positiveButton != null) {
            // Replaces the default dismiss-only listener. The wrapper still dismisses before
            // calling the given listener.
            positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
        }
        return this;
    }

    /**
     * The same with a dialog listener, which gets the dialog and BUTTON_POSITIVE.
     */
    public CartAlertDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        return setPositiveButton(new DialogButtonListener(dialog, listener, DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Set positive button text
     *
     * @param text text
     * @return Dialog
     */
    public CartAlertDialog setPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
        return this;
    }

    /**
     * Set negative button's click listener
     *
     * @param listener {@link android.view.View.OnClickListener}
     * @return Dialog
     */
    public CartAlertDialog setNegativeButton(View.OnClickListener listener) {
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        }
        return this;
    }

    /**
     * The same with a dialog listener, which gets the dialog and BUTTON_NEGATIVE.
     */
    public CartAlertDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        return setNegativeButton(new DialogButtonListener(dialog, listener, DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * Show the Dialog
     */
    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismiss the Dialog
     */
    public void dismiss() {
        // Does nothing when the dialog is not showing, so the button listeners can call it
        // unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
