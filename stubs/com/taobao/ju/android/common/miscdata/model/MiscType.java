/*
 * Stand-in for the Ju host's misc-data kinds (com.taobao.ju.android.common.miscdata.model.MiscType).
 */
package com.taobao.ju.android.common.miscdata.model;

public enum MiscType {
    /** The cart's operate banner: {showOperate, imageUrl, clickUrl, width, height}. */
    CART_OPERATE
}
