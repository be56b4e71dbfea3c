package com.alibaba.android.cart.kit.venus;

/**
 *
 * Feature Model for Cart
 */
public class Feature {

    /**
     * Payload posted with the "cart_feature_update" notification when forceReload is set.
     */
    public String forceReloadTitle;
    public String forceReloadText;
    public boolean forceReload = false;
}
