/*
 * Stand-in for the cart SDK's internal result codes (CartInternalCode, a library class the glue names
 * without its package): the mtop codes of an expired session and of a failed network.
 */
package com.taobao.ju.android.cart;

public class CartInternalCode {

    public static final String SESSION_EXPIRED_CODE = "FAIL_SYS_SESSION_EXPIRED";

    public static final String SDK_NETWORK_ERROR_CODE = "ANDROID_SYS_NETWORK_ERROR";
}
