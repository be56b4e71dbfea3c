/*
 * Handles a tap on the bubble: it fades the bubble out and cancels the auto-hide, scrolls the cart
 * list to the recommendation section, then posts a click tracking event with the toast's engine.
 */
package com.taobao.ju.android.cart.recommend.toast;

import android.view.View;

import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;

class ToastClickListener implements View.OnClickListener{
    final GuessYouLikeToast toast;

    ToastClickListener(GuessYouLikeToast toast) {
        this.toast = toast;
    }

    @Override
    public void onClick(View view) {
        toast.hideGuessYouLikeButton();
        toast.scrollToRecommend();
        UserTrackManager.postEvent(TrackEvent.Builder.page(toast.cartEngine, UserTrackKey.UT_GUESS_LIKE_TOAST_CLICK).build());
    }
}
