/*
 * Stand-in for the login SDK's broadcast actions (com.taobao.login4android.broadcast.LoginAction): the
 * intent action of each login broadcast is the constant's name.
 */
package com.taobao.login4android.broadcast;

public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS,
    NOTIFY_LOGIN_FAILED,
    NOTIFY_LOGIN_CANCEL,
    NOTIFY_RESET_STATUS
}
