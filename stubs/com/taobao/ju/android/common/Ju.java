/*
 * Stand-in for the Ju host app's global switches (com.taobao.ju.android.common.Ju): the fields the cart
 * reads, with the values of a host that has all cart features on and no degrade to the H5 cart.
 */
package com.taobao.ju.android.common;

public class Ju {
    private static final Ju INSTANCE = new Ju();

    /** Shows the bundle-bottom (shop promotion) rows of the cart. */
    public boolean enableCartPromiton = true;
    /** Shows the group promotion rows of the cart. */
    public boolean enableCartGroupPromiton = true;
    /** Replaces the native cart screen with the H5 cart. */
    public boolean cartPageDegrade = false;

    public static Ju getInstance() {
        return INSTANCE;
    }
}
