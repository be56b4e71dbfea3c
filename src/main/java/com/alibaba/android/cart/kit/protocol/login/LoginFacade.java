/*
 * Static access to login details that delegates each call to sLogin. That is a DefaultLogin unless
 * injection, or a direct assignment to the public field, replaces it; the field is read on every
 * call.
 */
package com.alibaba.android.cart.kit.protocol.login;

import com.taobao.tao.purchase.inject.ExternalInject;

public class LoginFacade {
    @ExternalInject
    public static IACKLogin sLogin = new IACKLogin.DefaultLogin();

    public static String getSid() {
        return sLogin.getSid();
    }

    public static String getUserName() {
        return sLogin.getUserName();
    }

    public static String getUserId() {
        return sLogin.getUserId();
    }
}
