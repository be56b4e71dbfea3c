package com.taobao.ju.android.cart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.taobao.ju.android.cart.R;

/**
 * Shown when the cart API answers that it is locked by traffic limiting: the limit page
 * (jhs_cart_limit_default_view) in a dialog. Tapping its refresh view closes the dialog and asks the
 * listener to load again.
 */
public class LimitDialog extends Dialog {

    public interface OnLimitRefreshListener {
        void onLimitRefresh();
    }

    private OnLimitRefreshListener mOnLimitRefreshListener;

    public LimitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jhs_cart_limit_default_view);
        View refreshView = findViewById(R.id.limit_default_refresh_view);
        if (refreshView != null) {
            refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnLimitRefreshListener != null) {
                        mOnLimitRefreshListener.onLimitRefresh();
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnLimitRefreshListener listener) {
        mOnLimitRefreshListener = listener;
    }

    /**
     * type names the request that was limited (1: the cart query); every type shows the same page.
     */
    public void show(int type) {
        show();
    }
}
