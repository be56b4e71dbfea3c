/*
 * Stand-in for the Ju host app's environment config (com.taobao.ju.android.common.config.EnvConfig):
 * the channel id (TTID) the cart passes to its libraries, and the web cart's URL (the page the degraded
 * cart opens, the one JuCartActivity's degrade path opens).
 */
package com.taobao.ju.android.common.config;

public class EnvConfig {
    public static final String TTID = "ju_cart_host@android";

    public static String getCartUrl() {
        return "http://h5.m.taobao.com/awp/base/cart.htm";
    }
}
