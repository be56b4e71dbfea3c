/*
 * Main-thread handler for GuessYouLikeToast: a delayed EVENT_HIDE_GUESS_YOU_LIKE_BUTTON message
 * fades the bubble out, and every message is ignored once onDestroy has cleared the toast's
 * activity.
 */
package com.taobao.ju.android.cart.recommend.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GuessYouLikeHandler extends Handler {
    final GuessYouLikeToast toast;

    GuessYouLikeHandler(GuessYouLikeToast toast, Looper looper) {
        super(looper);
        this.toast = toast;
    }

    @Override
    public void handleMessage(Message message) {
        if (toast.activity == null)
            return;
        switch (message.what) {
            case GuessYouLikeToast.EVENT_HIDE_GUESS_YOU_LIKE_BUTTON:
                toast.hideGuessYouLikeButton();
                break;
        }
        super.handleMessage(message);
    }
}
