/*
 * Exposes the session id, user name and user id through static calls that delegate to a
 * replaceable IACKLogin, which starts as IACKLogin.DefaultLogin and may be injected externally.
 */
package com.alibaba.android.cart.kit.protocol.login;

import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 登陆管理器
 *
 */
public class ACKLogin {
    // 登陆管理接口实现
    @ExternalInject
    public static IACKLogin sLogin = new IACKLogin.DefaultLogin();

    /**
     * 获取Sid
     * @return
     */
    public static String getSid() {
        return sLogin.getSid();
    }

    /**
     * 获取用户name
     * @return
     */
    public static String getUserName() {
        return sLogin.getUserName();
    }

    /**
     * 获取用户id
     * @return
     */
    public static String getUserId() {
        return sLogin.getUserId();
    }
}
