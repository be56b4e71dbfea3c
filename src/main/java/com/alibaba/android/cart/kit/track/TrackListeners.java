/*
 * Holds the three tracking listeners a cart core exposes: network operation, page user-track and
 * performance lifecycle. Each setter rejects null through Preconditions and returns this for
 * chaining. Each getter returns null until its setter has run. UserTrackManager reads these
 * through core.getUserTrackListener().
 */
package com.alibaba.android.cart.kit.track;

import android.support.annotation.NonNull;

import com.alibaba.android.cart.kit.track.listener.LifecycleListener;
import com.alibaba.android.cart.kit.track.listener.OperationListener;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.alibaba.android.cart.kit.utils.Preconditions;

/**
 * 管理埋点上报的接口集合
 */
public class TrackListeners {
    /**
     * 网络埋点监听器
     */
    private OperationListener netTrackListener;

    /**
     * 页面Track的监听器
     */
    private UserTrackListener pageTrackListener;

    /**
     * 性能埋点监听器
     */
    private LifecycleListener performanceTrackListener;

    public OperationListener getNetTrackListener() {
        return netTrackListener;
    }

    public TrackListeners setNetTrackListener(@NonNull OperationListener listener) {
        // The null check runs before the field is written, so if it throws, the listener set
        // earlier stays in place.
        Preconditions.checkNotNull(listener, "AbsNetTrackListener must not be null!");
        netTrackListener = listener;
        return this;
    }

    public UserTrackListener getPageTrackListener() {
        return pageTrackListener;
    }

    public TrackListeners setPageTrackListener(@NonNull UserTrackListener listener) {
        // Same rule as the network setter: the check comes first, then the assignment.
        Preconditions.checkNotNull(listener, "AbsPageTrackListener must not be null!");
        pageTrackListener = listener;
        return this;
    }

    /**
     * 获取性能监控的接口对象
     */
    public LifecycleListener getPerformanceTrackListener() {
        return performanceTrackListener;
    }

    /**
     * 设置性能监控的接口对象
     */
    public TrackListeners setPerformanceTrackListener(@NonNull LifecycleListener listener) {
        // A performance listener that was never set makes UserTrackManager.getPerformTrackListener
        // return null.
        Preconditions.checkNotNull(listener, "AbsPerformanceTrackListener must not be null!");
        performanceTrackListener = listener;
        return this;
    }
}
