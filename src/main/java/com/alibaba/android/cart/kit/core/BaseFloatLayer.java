/*
 * Gives float layers an empty onShow and an onBackPressed that never consumes the press.
 */
package com.alibaba.android.cart.kit.core;

public abstract class BaseFloatLayer implements ICartFloatLayer {

    @Override
    public void onShow() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
