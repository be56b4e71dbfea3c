package com.taobao.ju.android.cart.ui;

import android.view.View;

/**
 * The "guess you like" tip: a tap hides the tip and scrolls the list to the recommendations.
 */
class GuessLikeClickListener implements View.OnClickListener {
    private final CartListViewManager manager;

    GuessLikeClickListener(CartListViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.hideGuessYouLikeButton();
        manager.scrollToRecommend();
    }
}
