package com.taobao.android.cart.core.ui.dialog;

/**
 * The list cart's dialog callbacks; DialogConfig carries an OnOperateListener for its dialog.
 */
public interface CartDialogInterface {
    interface OnOperateListener {
    }
}
