/*
 * Static start/end hooks for cart code to call around loading, activity creation, view setup,
 * queries, UI updates and data callbacks. Every method here has an empty body, so each call does
 * nothing and every argument, including the ParseTimes and result flags, is ignored. No state is
 * kept and no call order is enforced, so matching a Start with its End is up to the caller.
 */
package com.taobao.android.trade.cart.utils;

import com.taobao.wireless.trade.mcart.sdk.co.model.ParseTimes;

public class CartPerformanceTrace {
    public static void cartLoadStart() {
    }

    public static void cartLoadEnd(boolean tail) {
    }

    public static void cartLoadFirstStart() {
    }

    public static void cartLoadFirstEnd() {
    }

    public static void cartonCreatStart() {
    }

    public static void cartonCreatEnd() {
    }

    public static void cartSuperonCreatStart() {
    }

    public static void cartSuperonCreatEnd() {
    }

    public static void cartInitStart() {
    }

    public static void cartInitEnd() {
    }

    public static void cartShowProgressStart() {
    }

    public static void cartShowProgressEnd() {
    }

    public static void cartInitActionBarItemStart() {
    }

    public static void cartInitActionBarItemEnd() {
    }

    public static void cartInitViewStart() {
    }

    public static void cartInitViewEnd() {
    }

    public static void cartTailStart() {
    }

    public static void cartTailEnd() {
    }

    public static void cartFirstQueryStart() {
    }

    public static void cartFirstQueryEnd() {
    }

    public static void cartonResumeStart() {
    }

    public static void cartonResumeEnd() {
    }

    public static void cartsetContentViewStart() {
    }

    public static void cartsetContentViewEnd() {
    }

    public static void cartupdateUIStart(boolean result) {
    }

    public static void cartupdateUIEnd(boolean result) {
    }

    public static void cartdoForceQueryStart(boolean init) {
    }

    public static void cartdoForceQueryEnd(boolean result) {
    }

    public static void cartdoNotForceQueryStart(boolean init) {
    }

    public static void cartdoNotForceQueryEnd(boolean notify) {
    }

    public static void cartNativeTimeStart() {
    }

    public static void cartNativeTimeEnd() {
    }

    /**
     * Takes parse timings and a success flag but records neither, so a null ParseTimes passes
     * through without effect here.
     */
    public static void cartdataCB(ParseTimes parseTimes, boolean success) {
    }

    /**
     * Has nothing to output, since no hook in this class stores any timing.
     */
    public static void dump() {
    }
}
