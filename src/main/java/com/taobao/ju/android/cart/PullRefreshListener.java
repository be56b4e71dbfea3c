/*
 * Handles the pull-to-refresh gesture. It posts the pull-down event to the engine's event center,
 * asks for scroll data to be reset, forces a cart query and logs a tracking event. It also sets
 * mIsRefreshing so that CartViewImpl.dismissLoading knows to stop the spinner.
 */
package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout;

class PullRefreshListener implements PullRefreshLayout.OnRefreshListener {

    final JuCartActivity activity;

    PullRefreshListener(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.mAliCartEngine != null && activity.mAliCartEngine.getEventCenter() != null) {
            // The event is posted only when both the engine and its event center exist.
            activity.mAliCartEngine.getEventCenter().postEvent(
                    com.alibaba.android.cart.kit.core.CartEvent.Builder.of(com.alibaba.android.cart.kit.event.EventCodes.EVENT_ON_PULL_DOWN_REFRESH, activity.mAliCartEngine).build());
        }
        // The activity reads this flag to reset its scroll data on the next load.
        activity.mNeedResetScrollData = true;
        activity.mAliCartEngine.queryCart(true);
        // Without this flag, dismissLoading would leave the refresh spinner running.
        activity.mIsRefreshing = true;
        com.alibaba.android.cart.kit.track.UserTrackManager.postEvent(com.alibaba.android.cart.kit.track.TrackEvent.Builder.page(activity.mAliCartEngine, UserTrackKey.UT_PULL_DOWN_TO_REFRESH).build());
    }
}
