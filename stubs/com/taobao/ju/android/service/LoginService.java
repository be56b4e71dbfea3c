/*
 * Stand-in for the Ju host's login service (com.taobao.ju.android.service.LoginService). The user is
 * always signed in (see LoginHelper), so a login request succeeds at once and is told to the app the
 * way the login SDK tells it: a NOTIFY_LOGIN_SUCCESS broadcast.
 */
package com.taobao.ju.android.service;

import android.app.Application;

import com.taobao.ju.android.common.login.LoginHelper;
import com.taobao.ju.android.sdk.ApplicationHolder;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

public class LoginService {

    public static boolean hasLogin() {
        return LoginHelper.hasLogin();
    }

    /** showLoginUI: whether a login screen may be shown; none is needed here. */
    public static void login(boolean showLoginUI) {
        Application app = ApplicationHolder.getApplication();
        if (app != null) {
            LoginBroadcastHelper.sendLoginBroadcast(app, LoginAction.NOTIFY_LOGIN_SUCCESS);
        }
    }
}
