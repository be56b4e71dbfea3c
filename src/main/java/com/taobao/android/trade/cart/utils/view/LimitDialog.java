package com.taobao.android.trade.cart.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.taobao.android.trade.cart.CartResources;

/**
 * Shown when the cart's server limits traffic: the limit page (limit_default_view) in a dialog.
 * Its refresh view turns into a wait and asks the listener to load again; a tap beside the card closes
 * the dialog and asks the same.
 */
public class LimitDialog extends Dialog {

    public interface OnLimitRefreshListener {
        void onLimitRefresh();
    }

    OnLimitRefreshListener onLimitRefreshListener;
    private final View mRefreshView;

    public LimitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CartResources.LayoutIds.limit_default_view);
        mRefreshView = findViewById(CartResources.ViewIds.limit_default_refresh_view);
        mRefreshView.setOnClickListener(new LimitRefreshClickListener(this));
        findViewById(CartResources.ViewIds.empty).setOnClickListener(new LimitDismissClickListener(this));
    }

    /**
     * The kind of request that was limited (2: the cart); every kind shows the same page.
     */
    public void setDialogType(int type) {
    }

    public void setOnRefreshListener(OnLimitRefreshListener listener) {
        onLimitRefreshListener = listener;
    }

    /**
     * The refresh view waits for the answer; it is back to its first state a moment later.
     */
    public void showRequestView(View v) {
        v.setEnabled(false);
        v.postDelayed(new InitStatusRunnable(this), 1000);
    }

    public void initStatus() {
        mRefreshView.setEnabled(true);
    }
}
