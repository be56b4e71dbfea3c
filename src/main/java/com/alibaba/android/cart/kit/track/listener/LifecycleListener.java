/*
 * Base class for callbacks at each stage of the cart lifecycle. Start and End hooks come in pairs
 * for load, onCreate, first query, resume, UI update and forced or unforced queries. Further hooks
 * cover raw network responses, query results and a failed cart display. Every method has an empty
 * body, so a subclass overrides only the stages it wants to observe.
 */
package com.alibaba.android.cart.kit.track.listener;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 所有有关购物车生命周期的回调
 */
public abstract class LifecycleListener {

    public void cartLoadStart(boolean isCold){}

    /**
     * isError travels with isCold, so one end hook covers both successful and failed loads of
     * either kind.
     */
    public void cartLoadEnd(boolean isCold ,boolean isError){}

    /**************************
     * about watch network method
     **************************/
    public void watchMtopNetWork(MtopResponse mtopResponse, boolean getBag){}

    /**************************
     * about onCreate
     **************************/
    public void cartOnCreateStart(){}

    public void cartOnCreateEnd(){}

    /**************************
     * cart first query method
     **************************/
    public void cartFirstQueryStart(){}

    public void cartFirstQueryEnd(){}

    /**************************
     * cart resume method
     **************************/
    public void cartOnResumeStart(){}
    public void cartOnResumeEnd(){}

    /**************************
     * cartUpdateUIStart
     **************************/
    public void cartUpdateUIStart(boolean isFirst){}

    /**
     * The UI update and both query pairs pass the same isFirst flag to their Start and End hooks,
     * so an override can match the two calls.
     */
    public void cartUpdateUIEnd(boolean isFirst){}

    /********************
     * do force query method
     ********************/
    public void cartdoForceQueryStart(boolean isFirst){}

    public void cartdoForceQueryEnd(boolean isFirst){}

    /********************
     * do not force query method
     ********************/
    public void cartdoNotForceQueryStart(boolean isFirst){}

    public void cartdoNotForceQueryEnd(boolean isFirst){}

    /********************
     * the call back of query back
     ********************/
    public void cartdataCB(com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult bagListResult, boolean isFailed){}

    /**
     * dump takes no arguments, so an override can only report state that it gathered from the
     * other hooks.
     */
    public void dump(){}

    /**
     * The error arrives as a code and message string rather than the response object that
     * watchMtopNetWork receives.
     */
    public void commitFailShowCart(String errorCode ,String  errorMsg){}

}
