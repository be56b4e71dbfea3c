/*
 * Default float-layer base: showing does nothing, and back presses are never consumed.
 */
package com.alibaba.android.cart.kit.core;

public abstract class AbsCartFloatLayer implements ICartFloatLayer {
    @Override
    public void onShow() {

    }
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
