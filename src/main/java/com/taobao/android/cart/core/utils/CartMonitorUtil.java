package com.taobao.android.cart.core.utils;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * Reports failed cart updates to the profiler that the host joins (InjectEngine.join with a
 * CartProfilerProtocol provider); without one nothing is reported. 70021: delete, 70022: favourites,
 * 70023: check and quantity, 70024: SKU.
 */
public class CartMonitorUtil {
    @ExternalInject
    public static CartProfilerProtocol sProfiler;

    public static void commitFailUpdateCart70021(String errorCode, String errorMsg) {
        if (sProfiler != null) {
            sProfiler.commitFailUpdateCart70021(errorCode, errorMsg);
        }
    }

    public static void commitFailUpdateCart70022(String errorCode, String errorMsg) {
        if (sProfiler != null) {
            sProfiler.commitFailUpdateCart70022(errorCode, errorMsg);
        }
    }

    public static void commitFailUpdateCart70023(String errorCode, String errorMsg) {
        if (sProfiler != null) {
            sProfiler.commitFailUpdateCart70023(errorCode, errorMsg);
        }
    }

    public static void commitFailUpdateCart70024(String errorCode, String errorMsg) {
        if (sProfiler != null) {
            sProfiler.commitFailUpdateCart70024(errorCode, errorMsg);
        }
    }
}
