package com.taobao.ju.android.cart.provider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.alibaba.android.cart.kit.protocol.widget.IACKBaseDialog;
import com.alibaba.android.cart.kit.protocol.widget.IACKCustomDialog;
import com.alibaba.android.cart.kit.protocol.widget.IACKProgressDialog;
import com.alibaba.android.cart.kit.protocol.widget.IACKWidgetFactory;
import com.taobao.orange.OrangeConfig;

/**
 * The app's switches and widgets for the cart kit, joined by CartBootstrap. Switches are read from
 * the "cart_switch" config group (key = the switch name, on unless set to "false"); toasts and
 * dialogs are plain Android ones.
 */
public class CartExtraProvider implements IACKSwitch, IACKWidgetFactory {
    private static final String SWITCH_GROUP = "cart_switch";

    private static boolean isOn(String key) {
        return !"false".equals(OrangeConfig.getInstance().getConfig(SWITCH_GROUP, key, "true"));
    }

    /**
     * One switch per scene, e.g. "show_loading_EDIT_COUNT".
     */
    @Override
    public boolean isShowLoading(Scene scene) {
        return isOn("show_loading_" + scene);
    }

    @Override
    public boolean enableVenus() {
        return isOn("enable_venus");
    }

    @Override
    public boolean enableCache() {
        return isOn("enable_cache");
    }

    @Override
    public void showToast(@NonNull Context context, @NonNull String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    @Override
    public IACKProgressDialog newProgressDialog(@NonNull Context context) {
        return new Progress(context);
    }

    @Override
    public IACKAlertDialog newAlertDialog(@NonNull Context context) {
        return new Alert(context);
    }

    @Override
    public IACKCustomDialog newCustomDialog(@NonNull Context context) {
        return new Custom(context);
    }

    /**
     * Hands a dialog's dismissal on to the kit's listener.
     */
    private static void setDismissListener(Dialog dialog, final IACKBaseDialog.OnDismissListener listener) {
        dialog.setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(d);
            }
        });
    }

    private static class Progress implements IACKProgressDialog {
        private final ProgressDialog mDialog;

        Progress(Context context) {
            mDialog = new ProgressDialog(context);
        }

        @Override
        public void show() {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        public void dismiss() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        @Override
        public IACKProgressDialog setOnDismissListener(OnDismissListener listener) {
            setDismissListener(mDialog, listener);
            return this;
        }

        @Override
        public Dialog getRealDialog() {
            return mDialog;
        }
    }

    /**
     * The buttons are put on at show, with the names and listener set by then; without names they
     * read OK and Cancel.
     */
    private static class Alert implements IACKAlertDialog {
        private final AlertDialog mDialog;
        private CharSequence mPositiveName;
        private CharSequence mNegativeName;
        private OnAlertListener mListener;

        Alert(Context context) {
            mDialog = new AlertDialog.Builder(context).create();
            mPositiveName = context.getText(android.R.string.ok);
            mNegativeName = context.getText(android.R.string.cancel);
        }

        @Override
        public IACKAlertDialog setIcon(int icon) {
            mDialog.setIcon(icon);
            return this;
        }

        @Override
        public IACKAlertDialog setTitle(String title) {
            mDialog.setTitle(title);
            return this;
        }

        @Override
        public IACKAlertDialog setTitle(int titleId) {
            mDialog.setTitle(titleId);
            return this;
        }

        @Override
        public IACKAlertDialog setMessage(CharSequence message) {
            mDialog.setMessage(message);
            return this;
        }

        @Override
        public IACKAlertDialog setMessage(int messageId) {
            mDialog.setMessage(mDialog.getContext().getText(messageId));
            return this;
        }

        @Override
        public IACKAlertDialog setNegativeName(CharSequence name) {
            mNegativeName = name;
            return this;
        }

        @Override
        public IACKAlertDialog setNegativeName(int nameId) {
            mNegativeName = mDialog.getContext().getText(nameId);
            return this;
        }

        @Override
        public IACKAlertDialog setPositiveName(CharSequence name) {
            mPositiveName = name;
            return this;
        }

        @Override
        public IACKAlertDialog setPositiveName(int nameId) {
            mPositiveName = mDialog.getContext().getText(nameId);
            return this;
        }

        @Override
        public IACKAlertDialog setOnAlertListener(OnAlertListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public IACKAlertDialog setCancellable(boolean cancellable) {
            mDialog.setCancelable(cancellable);
            return this;
        }

        @Override
        public void show() {
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener == null) {
                        dialog.dismiss();
                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                        mListener.onPositiveClick(dialog);
                    } else {
                        mListener.onNegativeClick(dialog);
                    }
                }
            };
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveName, click);
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeName, click);
            mDialog.show();
        }

        @Override
        public void dismiss() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        @Override
        public IACKAlertDialog setOnDismissListener(OnDismissListener listener) {
            setDismissListener(mDialog, listener);
            return this;
        }

        @Override
        public Dialog getRealDialog() {
            return mDialog;
        }
    }

    private static class Custom implements IACKCustomDialog {
        private final Dialog mDialog;

        Custom(Context context) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        @Override
        public IACKCustomDialog setContentView(int layoutResId) {
            mDialog.setContentView(layoutResId);
            return this;
        }

        @Override
        public void show() {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        public void dismiss() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        @Override
        public IACKCustomDialog setOnDismissListener(OnDismissListener listener) {
            setDismissListener(mDialog, listener);
            return this;
        }

        @Override
        public Dialog getRealDialog() {
            return mDialog;
        }
    }
}
