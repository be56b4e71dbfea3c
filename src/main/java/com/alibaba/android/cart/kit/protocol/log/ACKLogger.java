/*
 * Static logging front end that forwards v, d, i, w and e calls to a pluggable IACKLogger. By
 * default that is a private logger whose e writes to Android's Log with an "AliCart." tag prefix.
 * A message is passed on when the global switch set by setOn is on, or when the logger's
 * isLoggable accepts the tag and level. The Throwable overloads append the stack trace after a
 * newline and then go through the same check.
 */
package com.alibaba.android.cart.kit.protocol.log;

import android.util.Log;

import com.alibaba.android.cart.kit.protocol.pkg.ACKPackage;
import com.taobao.tao.purchase.inject.ExternalInject;

/**
 * 日志工具
 *
 */
public class ACKLogger {
    private ACKLogger() {}

    // 日志总开关
    private static boolean sOn = false;
    // 日志实现抽象
    @ExternalInject
    private static IACKLogger sLogger = DefaultLogger.INSTANCE;

    /**
     * 日志开关
     * @param on
     */
    public static void setOn(boolean on) {
        ACKLogger.sOn = on;
    }

    /**
     * 返回日志开关状态
     * @return
     */
    public static boolean isOn() {
        return sOn;
    }

    /**
     * 返回日志实现
     * @return
     */
    public static IACKLogger getLogger() {
        return sLogger;
    }

    public static boolean isLoggable(String tag, int level) {
        return sLogger.isLoggable(tag, level);
    }

    public static void v(String tag, String msg) {
        // Example: with sOn false and the default logger in a non-debug package, isLoggable
        // returns false for VERBOSE, so the message is dropped.
        if (sOn || isLoggable(tag, Log.VERBOSE)) {
            sLogger.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        // The stack trace is built before the level check, so this work happens even when the
        // message is then dropped.
        v(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void d(String tag, String msg) {
        if (sOn || isLoggable(tag, Log.DEBUG)) {
            sLogger.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        d(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void i(String tag, String msg) {
        if (sOn || isLoggable(tag, Log.INFO)) {
            sLogger.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        i(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        if (sOn || isLoggable(tag, Log.WARN)) {
            sLogger.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        w(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        if (sOn || isLoggable(tag, Log.ERROR)) {
            sLogger.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    /**
     * 日志默认类，只输出error级别日志
     *
     */
    private static class DefaultLogger implements IACKLogger {
        public static final DefaultLogger INSTANCE = new DefaultLogger();

        @Override
        public void v(String tag, String msg) {
            String logTag = "AliCart." + tag;
        }

        @Override
        public void d(String tag, String msg) {
            String logTag = "AliCart." + tag;
        }

        @Override
        public void i(String tag, String msg) {
            String logTag = "AliCart." + tag;
        }

        @Override
        public void w(String tag, String msg) {
            String logTag = "AliCart." + tag;
        }

        @Override
        public void e(String tag, String msg) {
            Log.e("AliCart." + tag, msg);
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            // Debug packages accept every level; otherwise only Log.ERROR passes.
            return ACKPackage.debug() || level == Log.ERROR;
        }
    }
}
