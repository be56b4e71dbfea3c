/*
 * Stand-in for the Ju tracking parameter keys (com.taobao.ju.android.common.global.ParamType): each
 * constant carries the key its value is tracked under.
 */
package com.taobao.ju.android.common.global;

public enum ParamType {
    PARAM_ITEM_ID("item_id"),
    PARAM_SELLER_ID("seller_id"),
    PARAM_JU_ID("ju_id"),
    PARAM_ITEM_TYPE("item_type"),
    PARAM_POS("pos"),
    PARAM_URL("url"),
    PARAM_TAG("tag"),
    PARAM_POST_DATA("post_data"),
    PARAM_IS_POST_URL("is_post_url");

    public final String name;

    ParamType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
