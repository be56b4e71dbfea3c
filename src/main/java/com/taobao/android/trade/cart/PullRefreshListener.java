/*
 * Reacts to the cart list's pull gestures. Pull-down re-queries the current tab with true as the
 * second argument. Pull-up loads the next page with false, and only on the all-items tab. Both
 * directions are refused with a toast while the fragment is in edit mode. Most paths that start no
 * query call onPullRefreshComplete so the refresh indicator stops.
 */
package com.taobao.android.trade.cart;

import android.widget.Toast;

import com.taobao.android.trade.cart.uikit.feature.features.PullToRefreshFeature;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

class PullRefreshListener implements PullToRefreshFeature.OnPullToRefreshListener {

    final CartFragment fragment;

    PullRefreshListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onPullDownToRefresh() {

        // In edit mode the refresh is refused: the indicator is stopped and a short toast says
        // refreshing is unavailable until editing is finished.
        if (fragment.mIsEditStatus) {
            fragment.mPullToRefresh.onPullRefreshComplete();
            Toast.makeText(
                    fragment.mActivity,
                    "对不起，编辑未完成无法刷新", Toast.LENGTH_SHORT).show();
        } else {

            // When getPreLoad() is true, no new query starts and the indicator is simply stopped.
            if (!fragment.getPreLoad()) {
                if (fragment.mTabView != null) {
                    // 下拉刷新时重新查询，全部宝贝购物车
                    fragment.queryData(fragment.mTabView.getTabType(),
                            true);
                    CartLogger.Logd(CartFragment.TAG, "下拉刷新");
                } else {
                    // 下拉刷新时重新查询，购物车商品
                    fragment.queryData(fragment.mDefaultTabType,true);
                    CartLogger.Logd(CartFragment.TAG, "下拉刷新");
                }
            } else {
                fragment.mPullToRefresh.onPullRefreshComplete();
            }

        }
    }

    @Override
    public void onPullUpToRefresh() {
        // 判断是否为全部宝贝
        if (fragment.mTabView != null
                && fragment.mTabView.getTabType() == CartQueryType.QUERYTYPE_ALL) {
            if (fragment.mIsEditStatus) {
                fragment.mPullToRefresh.onPullRefreshComplete();
                Toast.makeText(
                        fragment.mActivity,
                        "对不起，编辑未完成无法加载下一页", Toast.LENGTH_SHORT).show();
            } else {
                // While mDoFirstQuery is set, no next page is requested.
                if (fragment.mDoFirstQuery) {
                    fragment.mPullToRefresh.onPullRefreshComplete();
                } else {
                    // 判断是否为最后一页
                    if (!CartEngine.getInstance().isEndPage()) {

                        // When getPreLoad() is true, this branch starts nothing.
                        if (!fragment.getPreLoad()) {

                            if (fragment.mTabView != null) {
                                // 上拉加载时加载下一页，全部宝贝购物车
                                fragment.mPullToRefresh
                                        .setIsUpRefreshing();
                                fragment.queryData(fragment.mTabView.getTabType(),
                                        false);
                                CartLogger.Logd(CartFragment.TAG, "上拉加载下一页");
                            } else {
                                // 上拉加载时加载下一页，购物车商品
                                fragment.queryData(fragment.mDefaultTabType,false);
                                CartLogger.Logd(CartFragment.TAG, "上拉加载下一页");
                            }

                        }

                    } else {
                        fragment.mPullToRefresh
                                .onPullRefreshComplete();
                        // On the last page, a finished preload is applied instead: setData and
                        // updateUI(true) show the preloaded data. The flag is then cleared so that
                        // data is applied only once.
                        if (fragment.mPreLoadSuccess) {
                            // 预加载成功，忽略上拉刷新
                            CartLogger.Logd(CartFragment.TAG,
                                    "2预加载成功，忽略上拉刷新");
                            fragment.setData();
                            fragment.updateUI(true);
                            fragment.mPreLoadSuccess = false;
                        } else {
                            CartLogger.Logd(CartFragment.TAG, "已经是最后一页，忽略上拉刷新");
                        }
                    }
                }
            }
        } else {
            fragment.mPullToRefresh.onPullRefreshComplete();
        }
    }
}
