/*
 * Static logging facade that forwards to an ILogger, by default one that writes only errors to
 * android.util.Log, replaceable through injectOutterLogger. Each level method logs when the on
 * flag is set or the logger reports the level as loggable, and prefixes the tag with "Cart.".
 */
package com.taobao.android.filleritem;

import android.util.Log;

import com.taobao.android.filleritem.protocol.ILogger;

/**
 * 日志工具类
 *
 *
 */
public class Logger {

    /**
     * Forces every level past the isLoggable check, though the default logger still drops
     * everything below error.
     */
    public static boolean on = false;

    private Logger() {
    }

    /**
     * Static, so an injected logger replaces this default for the whole process; a null argument
     * keeps the current one.
     */
    private static ILogger logger = DefaultLogger.INSTANCE;

    public static void injectOutterLogger(ILogger loggable) {
        if (loggable != null) {
            logger = loggable;
        }
    }

    public static boolean isLoggable(String tag, int level) {
        // The check sees the caller's tag without the "Cart." prefix that the output carries.
        return logger.isLoggable(tag, level);
    }

    public static void v(String tag, String msg) {
        if (on || isLoggable(tag, Log.VERBOSE)) {
            logger.v("Cart." + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (on || isLoggable(tag, Log.DEBUG)) {
            logger.d("Cart." + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (on || isLoggable(tag, Log.INFO)) {
            logger.i("Cart." + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (on || isLoggable(tag, Log.WARN)) {
            logger.w("Cart." + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (on || isLoggable(tag, Log.ERROR)) {
            logger.e("Cart." + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        // Folds the stack trace into the message and goes through the error path above.
        e(tag, msg + "\n" + Log.getStackTraceString(e));
    }

    private static class DefaultLogger implements ILogger {
        public static final DefaultLogger INSTANCE = new DefaultLogger();

        @Override
        public void v(String tag, String msg) {

        }

        @Override
        public void d(String tag, String msg) {

        }

        @Override
        public void i(String tag, String msg) {

        }

        @Override
        public void w(String tag, String msg) {

        }

        @Override
        public void e(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            // Only error is reported loggable, matching the only level this logger actually
            // writes.
            return level == Log.ERROR;
        }
    }
}
