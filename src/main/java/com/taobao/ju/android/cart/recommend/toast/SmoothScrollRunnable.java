/*
 * Runs 100 ms after scrollToRecommend's jump and smoothly scrolls the RecyclerView down by the
 * bottom edge of its last visible child.
 */
package com.taobao.ju.android.cart.recommend.toast;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SmoothScrollRunnable implements Runnable {
    final GuessYouLikeToast toast;
    final LinearLayoutManager layoutManager;
    final RecyclerView recyclerView;

    SmoothScrollRunnable(GuessYouLikeToast toast, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.toast = toast;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The child index counts from the first visible row; for example, first 2 and last 6 give
        // child 4. A null child skips the scroll.
        View lastChild = recyclerView.getChildAt(last - first);
        if (lastChild != null) {
            int bottom = lastChild.getBottom();
            recyclerView.smoothScrollBy(0, bottom);
        }
    }
}
