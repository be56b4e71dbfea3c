package com.alibaba.android.cart.kit.utils;

import com.alibaba.android.cart.kit.protocol.data.DataSourceRegistry;

/**
 * SPM ("a.b.c.d") values appended to the pages the cart opens. a and b identify the host page
 * and come from the host's "spm_data_source"; c and d identify the link within the cart.
 */
public class SpmHelper {

    private static final String DEFAULT_SPM_PART = "0";

    private SpmHelper() {
    }

    static String build(String spmc, String spmd) {
        String spma = DataSourceRegistry.get(DataSourceRegistry.KEY_SPM_DATA_SOURCE,
                DataSourceRegistry.KEY_SPM_DATA_SOURCE_SPMA, DEFAULT_SPM_PART);
        String spmb = DataSourceRegistry.get(DataSourceRegistry.KEY_SPM_DATA_SOURCE,
                DataSourceRegistry.KEY_SPM_DATA_SOURCE_SPMB, DEFAULT_SPM_PART);
        return spma + "." + spmb + "." + spmc + "." + spmd;
    }

    /**
     * The spm value of each link; callers put it after "spm=".
     */
    public static class SpmUrlBuilder {

        public static String goToDetailFromValidGoods() {
            return build("goods", "detail");
        }

        public static String goToShop() {
            return build("shop", "enter");
        }

        public static String goToSimilarFromInvalidGoods() {
            return build("invalidgoods", "similar");
        }
    }
}
