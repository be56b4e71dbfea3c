/*
 * Gives each CartFrom constant's ordinal a small case number, 1 to 3, for switch statements over
 * CartFrom; any constant not listed keeps 0. The array is sized from CartFrom.values() when the
 * class loads. Each entry is set in its own try block, so a constant missing from the CartFrom
 * present at runtime raises NoSuchFieldError, which is caught. That leaves only its slot at 0
 * while the rest are still filled.
 */
package com.alibaba.android.cart.kit.holder;

import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * package access class
 */
class CartFromSwitchMap {

    // ordinal lookup table for switches over CartFrom
    static final int[] $SwitchMap$com$taobao$wireless$trade$mcart$sdk$constant$CartFrom = new int[CartFrom.values().length];

    static {
        try {
            $SwitchMap$com$taobao$wireless$trade$mcart$sdk$constant$CartFrom[CartFrom.DEFAULT_CLIENT_CROSS_STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$taobao$wireless$trade$mcart$sdk$constant$CartFrom[CartFrom.TAOBAO_CLIENT_CROSS_STORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$taobao$wireless$trade$mcart$sdk$constant$CartFrom[CartFrom.TSM_NATIVE_TAOBAO_CROSS_STORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
