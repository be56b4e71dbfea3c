package com.alibaba.android.cart.kit.core;

/**
 * Loading style for component list.
 */
public enum LoadStyle {
    /**
     * Indicates that the embedded style may be embedded inside target view.
     */
    EMBEDDED,
    /**
     * Indicates that header style may be added to the top of the target view.
     */
    LIST_HEADER,
    /**
     * Indicates that footer style may be added to the bottom of the target view.
     */
    LIST_FOOTER,
    /**
     * Indicates that progress several UI widget may be shown.
     */
    PROGRESS
}
