/*
 * Provides empty timing and network hooks for cart loading, mostly as start and end pairs. A
 * subclass that wants a duration must override both halves and keep its own start state. Several
 * hooks take a first-load flag to separate the first query from later ones.
 */
package com.alibaba.android.cart.kit.track.listener;

import com.taobao.wireless.trade.mcart.sdk.co.business.DataProcessResult;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 页面相关的统计器（加载速度，网络速度）
 */
public abstract class AbsPerformanceTrackListener {

    public void cartLoadStart(boolean first) {

    }

    public void cartLoadEnd(boolean first, boolean isBackFromCache) {

    }

    /**
     * Receives the raw MtopResponse along with the first-load flag; the default discards both.
     */
    public void watchMtopNetWork(MtopResponse response, boolean first) {

    }

    public void cartOnCreateStart() {
        
    }

    public void cartOnCreateEnd() {

    }

    public void cartFirstQueryStart() {

    }

    public void cartFirstQueryEnd() {

    }

    public void cartOnResumeStart() {

    }

    public void cartOnResumeEnd() {

    }

    public void cartUpdateUIStart(boolean isFirst) {

    }

    public void cartUpdateUIEnd(boolean isFirst) {

    }

    public void cartdoForceQueryStart(boolean isFirst) {

    }

    public void cartdoForceQueryEnd(boolean isFirst) {

    }

    public void cartdoNotForceQueryStart(boolean isFirst) {

    }

    public void cartdoNotForceQueryEnd(boolean isFirst) {

    }

    public void cartdataCB(DataProcessResult dataProcessResult, boolean isfirst) {

    }

    /**
     * dump takes no arguments, so anything it reports has to be state the subclass gathered from
     * the other hooks.
     */
    public void dump() {

    }

    public void commitFailShowCart(String errorCode, String errorMsg) {

    }
}
