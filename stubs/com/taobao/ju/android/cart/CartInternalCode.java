/*
 * Stand-in for the cart SDK's internal result codes (CartInternalCode, a library class the glue names
 * without its package): the mtop code of an expired session.
 */
package com.taobao.ju.android.cart;

public class CartInternalCode {

    public static final String SESSION_EXPIRED_CODE = "FAIL_SYS_SESSION_EXPIRED";
}
