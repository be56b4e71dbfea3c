/*
 * Finishes a fade-out started by GuessYouLikeToast: when the animation ends, the bubble view loses
 * its click listener and becomes GONE, so it no longer takes taps or layout space.
 */
package com.taobao.ju.android.cart.recommend.toast;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final GuessYouLikeToast toast;
    final View view;

    HideAnimationListener(GuessYouLikeToast toast, View view) {
        this.toast = toast;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setOnClickListener(null);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
