/*
 * Injectable source of the session id, user name and user id. The nested DefaultLogin returns an
 * empty string for all three and is what LoginFacade uses until an implementation is injected.
 */
package com.alibaba.android.cart.kit.protocol.login;

import com.taobao.tao.purchase.inject.Definition;

public interface IACKLogin extends Definition {
    String getSid();

    String getUserName();

    String getUserId();

    public static class DefaultLogin implements IACKLogin {

        @Override
        public String getSid() {
            return "";
        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }
    }
}
