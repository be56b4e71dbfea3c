/*
 * Stand-in for the Ju host app's environment config (com.taobao.ju.android.common.config.EnvConfig):
 * the channel id (TTID) the cart passes to its libraries.
 */
package com.taobao.ju.android.common.config;

public class EnvConfig {
    public static final String TTID = "ju_cart_host@android";
}
