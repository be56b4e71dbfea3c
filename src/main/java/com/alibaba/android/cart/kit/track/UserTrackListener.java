/*
 * Holds the three optional track listeners (network, page and performance) that callers can set or
 * swap. Each setter rejects null and returns this, so the calls can be chained. Each getter
 * returns null until its setter has been called.
 */
package com.alibaba.android.cart.kit.track;

import android.support.annotation.NonNull;

import com.alibaba.android.cart.kit.track.listener.AbsNetTrackListener;
import com.alibaba.android.cart.kit.track.listener.AbsPageTrackListener;
import com.alibaba.android.cart.kit.track.listener.AbsPerformanceTrackListener;
import com.alibaba.android.cart.kit.utils.Preconditions;

/**
 * Description: A user track listener.
 * 您可以通过{@link com.alibaba.android.cart.kit.core.AbsCartEngine#getUserTrackListener()}方法获取实例，设置或者修改
 */
public class UserTrackListener {

    /**
     * These start as null; callers of the getters must handle a listener that has never been set.
     */
    private AbsNetTrackListener mNetTrackListener;
    private AbsPageTrackListener mPageTrackListener;
    private AbsPerformanceTrackListener mPerformanceTrackListener;

    public AbsNetTrackListener getNetTrackListener() {
        return mNetTrackListener;
    }

    public UserTrackListener setNetTrackListener(@NonNull AbsNetTrackListener listener) {
        // Fails fast on null, so once a listener is set it cannot be cleared back to null through
        // this API.
        Preconditions.checkNotNull(listener, "AbsNetTrackListener must not be null!");
        mNetTrackListener = listener;
        return this;
    }

    public AbsPageTrackListener getPageTrackListener() {
        return mPageTrackListener;
    }

    public UserTrackListener setPageTrackListener(@NonNull AbsPageTrackListener listener) {
        Preconditions.checkNotNull(listener, "AbsPageTrackListener must not be null!");
        mPageTrackListener = listener;
        return this;
    }

    public AbsPerformanceTrackListener getPerformanceTrackListener() {
        return mPerformanceTrackListener;
    }

    public UserTrackListener setPerformanceTrackListener(@NonNull AbsPerformanceTrackListener listener) {
        Preconditions.checkNotNull(listener, "AbsPerformanceTrackListener must not be null!");
        mPerformanceTrackListener = listener;
        return this;
    }

}
