/*
 * Static logging front end that decides whether a message is emitted and hands it to an
 * IACKLogger, which is DefaultLogger unless another logger is injected. A message passes when the
 * global switch set by setOn is true, or when the logger's isLoggable accepts the tag and level.
 * Each Throwable overload appends the stack trace text and reuses the two-argument path, so the
 * same filter applies. DefaultLogger's isLoggable accepts every level in debug packages and only
 * ERROR otherwise, and its e method writes to Android's Log under a tag prefixed with "AliCart.".
 */
package com.alibaba.android.cart.kit.protocol.log;

import android.util.Log;

import com.alibaba.android.cart.kit.protocol.pkg.ACKPackageHolder;
import com.taobao.tao.purchase.inject.ExternalInject;

public class ACKLog {
    private ACKLog() {
    }

    /**
     * False by default, so until setOn(true) is called, the logger's isLoggable alone filters
     * messages.
     */
    private static boolean enabled;

    public static void setOn(boolean on) {
        enabled = on;
    }

    public static boolean isOn() {
        return enabled;
    }

    /**
     * Replaced when an implementation is injected; until then DefaultLogger receives every message
     * that passes the filter.
     */
    @ExternalInject
    private static IACKLogger logger = DefaultLogger.INSTANCE;

    public static IACKLogger getLogger() {
        return logger;
    }

    public static boolean isLoggable(String tag, int level) {
        return logger.isLoggable(tag, level);
    }

    public static void v(String tag, String message) {
        // The switch is checked first, so when it is on, isLoggable is never consulted.
        if (enabled || isLoggable(tag, Log.VERBOSE)) {
            logger.v(tag, message);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        // Example: message "load" with an exception becomes "load", a newline, and then the full
        // stack trace, filtered at VERBOSE like a plain message.
        v(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void d(String tag, String message) {
        if (enabled || isLoggable(tag, Log.DEBUG)) {
            logger.d(tag, message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        d(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void i(String tag, String message) {
        if (enabled || isLoggable(tag, Log.INFO)) {
            logger.i(tag, message);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        i(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void w(String tag, String message) {
        if (enabled || isLoggable(tag, Log.WARN)) {
            logger.w(tag, message);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        w(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void e(String tag, String message) {
        if (enabled || isLoggable(tag, Log.ERROR)) {
            logger.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        e(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    private static class DefaultLogger implements IACKLogger {
        /**
         * A single shared instance; the class holds no state.
         */
        public static final DefaultLogger INSTANCE = new DefaultLogger();

        @Override
        public void v(String tag, String message) {
            tag = new StringBuilder("AliCart.").append(tag).toString();
        }

        @Override
        public void d(String tag, String message) {
            tag = new StringBuilder("AliCart.").append(tag).toString();
        }

        @Override
        public void i(String tag, String message) {
            tag = new StringBuilder("AliCart.").append(tag).toString();
        }

        @Override
        public void w(String tag, String message) {
            tag = new StringBuilder("AliCart.").append(tag).toString();
        }

        @Override
        public void e(String tag, String message) {
            // Example: tag "Cart" is written to Log.e as "AliCart.Cart".
            tag = new StringBuilder("AliCart.").append(tag).toString();
            Log.e(tag, message);
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            // In a non-debug package only ERROR passes; for example, Log.WARN returns false unless
            // debug() is true.
            return ACKPackageHolder.debug() || level == Log.ERROR;
        }
    }
}
