package com.alibaba.android.cart.kit.track;

/**
 * 空的占位类
 */
class TrackPlaceholder {
}
