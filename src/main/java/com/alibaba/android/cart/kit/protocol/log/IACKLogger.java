/*
 * Injectable logging back end with one method per Android log level, plus the isLoggable filter
 * that ACKLog checks before calling a level method.
 */
package com.alibaba.android.cart.kit.protocol.log;

import com.taobao.tao.purchase.inject.Definition;

public interface IACKLogger extends Definition {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    boolean isLoggable(String tag, int level);
}
