/*
 * Re-queries the cart when the limit dialog asks for a refresh. It uses the tab view's current tab
 * type when a tab view exists and the fragment's default tab type otherwise. It passes false as
 * the second argument, as the pull-up paging path does, while pull-down refresh passes true.
 */
package com.taobao.android.trade.cart;

import com.taobao.android.trade.cart.utils.view.LimitDialog;

class LimitRefreshListener implements LimitDialog
        .OnLimitRefreshListener {

    final CartFragment fragment;

    LimitRefreshListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onLimitRefresh() {
        if (fragment.mTabView != null) {
            fragment.queryData(fragment.mTabView.getTabType(),false);
        } else {
            fragment.queryData(fragment.mDefaultTabType,false);
        }
    }
}
