/*
 * Pull-to-refresh callback that clears the fragment's finished flag and asks it to load the list
 * again.
 */
package com.taobao.ju.android.cart.similar;

import com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout;

class RefreshListener implements PullRefreshLayout.OnRefreshListener {
    final SimilarListFragment fragment;
    RefreshListener(SimilarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // loadList returns early while isFinished is true, so the flag has to be cleared first.
        fragment.isFinished = false;
        fragment.loadList();
    }
}
