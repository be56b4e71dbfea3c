package com.taobao.android.cart.core.ui;

/**
 * The pull-to-refresh side of the list cart's list: pulls from the user, and the list's answer.
 */
public interface CartListViewInterface {
    void onPullDownToRefresh();

    void onPullUpToRefresh();

    void onPullRefreshComplete();

    void setDownRefreshFinish(boolean finished);

    void setIsDownRefreshing();

    void setIsUpRefreshing();

    void setUpRefreshFinish(boolean finished);
}
