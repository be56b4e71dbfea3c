/*
 * Declares the hooks a cart profiler implements: paired start and end callbacks around cart
 * creation, resume, first query, forced and non-forced queries, loading and UI updates, plus
 * callbacks that receive a raw network response, a cart data result, and error code and message
 * pairs for failed cart operations.
 */
package com.taobao.android.cart.core.utils;

import com.taobao.tao.purchase.inject.Definition;

import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;

import mtopsdk.mtop.domain.MtopResponse;

public interface CartProfilerProtocol extends Definition {
    void dump();

    void watchMtopNetWork(MtopResponse mtopResponse, boolean flag);

    void cartLoadStart(boolean flag);

    void cartLoadEnd(boolean flag, boolean secondFlag);

    void cartdataCB(BagListResult cartDataResult, boolean flag);

    void cartdoNotForceQueryStart(boolean flag);

    void cartdoNotForceQueryEnd(boolean flag);

    void cartdoForceQueryStart(boolean flag);

    void cartdoForceQueryEnd(boolean flag);

    void cartOnResumeStart();

    void cartOnResumeEnd();

    void cartFirstQueryStart();

    void cartFirstQueryEnd();

    void cartonCreatStart();

    void cartonCreatEnd();

    void cartUpdateUIStart(boolean flag);

    void cartUpdateUIEnd(boolean flag);

    /**
     * Each commitFail method takes the error code and message for one kind of failure.
     */
    void commitFailShowCart70001(String errorCode, String errorMsg);

    void commitFailQueryData(String errorCode, String errorMsg);

    void commitFailUpdateCart70021(String errorCode, String errorMsg);

    void commitFailUpdateCart70022(String errorCode, String errorMsg);

    void commitFailUpdateCart70023(String errorCode, String errorMsg);

    void commitFailUpdateCart70024(String errorCode, String errorMsg);
}
