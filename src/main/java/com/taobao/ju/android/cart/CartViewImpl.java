/*
 * Carries out the cart kit's view callbacks on fields of JuCartActivity. When loading ends, it
 * stops a pull-refresh spinner. A locked API response shows the limit dialog, and any other error
 * shows a network-error layout; dismissErrorView hides both. The error layout is inflated on first
 * use and then reused, and pulling is disabled while it shows.
 */
package com.taobao.ju.android.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.ICartView;
import com.alibaba.android.cart.kit.core.LoadStyle;
import com.taobao.ju.android.cart.dialog.LimitDialog;

import mtopsdk.mtop.domain.MtopResponse;

class CartViewImpl implements ICartView {

    final JuCartActivity activity;

    CartViewImpl(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading(LoadStyle loadStyle) {
        //TODO 需要单独处理bottom,logo,center三种loading 样式的
    }

    @Override
    public void dismissLoading(LoadStyle loadStyle, boolean success) {
        // Only a refresh started by PullRefreshListener sets mIsRefreshing, so the spinner is
        // stopped for every load style and result, but only in that case.
        if (activity.mIsRefreshing) {
            activity.mRefreshLayout.setRefreshing(false);
            activity.mIsRefreshing = false;
        }
    }

    @Override
    public void showErrorView(MtopResponse mtopResponse) {
        // A null response shows nothing.
        if (mtopResponse != null) {
            if (mtopResponse.isApiLockedResult()) {
                showLimitDialog();
            } else {
                showNetError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }
        }
    }

    public void showNetError(String errorCode, String errorMsg) {

        if(activity.mNetErrorView == null && activity.mLayoutContent != null) {
            // Inflating with a root attaches the layout to mLayoutContent and returns that root,
            // so the lookups below search the whole content area.
            View inflate = View.inflate(activity, R.layout.jhs_cart_net_error_view, activity.mLayoutContent);
            if (inflate != null) {
                activity.mNetErrorView = inflate.findViewById(R.id.layout_interface_error);
                // This listener consumes taps on the error layout so they do not reach the cart
                // list underneath.
                activity.mNetErrorView.setOnClickListener(new NetErrorClickListener(this));
                View button = inflate.findViewById(R.id.button_retry);
                TextView tips = (TextView) activity.findViewById(R.id.textview_error_tips);

                // An empty message leaves the tip text that the layout defines.
                if (!TextUtils.isEmpty(errorMsg)) {
                    tips.setText(errorMsg);
                }

                if (button != null) {
                    button.setOnClickListener(new RetryClickListener(this));
                }
            }
        } else if (activity.mNetErrorView != null && !TextUtils.isEmpty(errorMsg)) {
            TextView tips = (TextView) activity.findViewById(R.id.textview_error_tips);
            tips.setText(errorMsg);
        }
        if ((activity.mNetErrorView != null) && (activity.mNetErrorView.getVisibility() != View.VISIBLE)) {
            activity.mNetErrorView.setVisibility(View.VISIBLE);
        }

        if (activity.mRefreshLayout != null) {
            // Stops the pull gesture while the error layout covers the list; dismissErrorView
            // turns it back on.
            activity.mRefreshLayout.disablePull(true);
        }
    }

    @Override
    public void dismissErrorView() {
        if ((activity.mNetErrorView != null) && (activity.mNetErrorView.getVisibility() != View.GONE)) {
            activity.mNetErrorView.setVisibility(View.GONE);
        }

        // Dismissing errors also closes an open limit dialog, so a successful reload clears either
        // kind of error.
        if (activity.mLimitDialog != null && activity.mLimitDialog.isShowing()) {
            activity.mLimitDialog.dismiss();
        }

        if (activity.mRefreshLayout != null) {
            activity.mRefreshLayout.disablePull(false);
        }
    }

    public void showLimitDialog() {
        // The dialog and its refresh listener are created once and reused for later locked
        // responses.
        if (activity.mLimitDialog == null) {
            activity.mLimitDialog = new LimitDialog(activity);
            activity.mLimitDialog.setOnRefreshListener(new LimitRefreshListener(this));
        }
        activity.mLimitDialog.show(1);
    }
}
