package com.taobao.ju.android.cart.ui;

import com.taobao.android.trade.cart.uikit.feature.features.PullToRefreshFeature;

/**
 * Hands the list's pulls to its manager: down queries the cart again, up loads the next page.
 */
class PullRefreshListener implements PullToRefreshFeature.OnPullToRefreshListener {
    private final CartListViewManager manager;

    PullRefreshListener(CartListViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPullDownToRefresh() {
        manager.onPullDownToRefresh();
    }

    @Override
    public void onPullUpToRefresh() {
        manager.onPullUpToRefresh();
    }
}
