/*
 * Stand-in for the Ju host's sign-in state (com.taobao.ju.android.common.login.LoginHelper): this host
 * is always signed in, as one fixed test user.
 */
package com.taobao.ju.android.common.login;

import com.taobao.ju.android.injectproviders.ILoginListener;

public class LoginHelper {
    public static final String TEST_USER_ID = "2088000000001";
    public static final String TEST_USER_NICK = "ju_test_buyer";
    public static final String TEST_SID = "sid-ju-test-buyer";

    public static boolean hasLogin() {
        return true;
    }

    public static String getUserId() {
        return TEST_USER_ID;
    }

    public static String getNick() {
        return TEST_USER_NICK;
    }

    /**
     * Signed in already: the listener hears success at once.
     */
    public static void login(ILoginListener listener, int requestCode) {
        listener.onLoginSuccess(requestCode);
    }

    public static String getSid() {
        return TEST_SID;
    }
}
