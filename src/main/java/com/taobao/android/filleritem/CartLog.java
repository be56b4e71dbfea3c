/*
 * Static logging facade that prefixes every tag with "Cart." and passes messages to a swappable
 * ILogger. The logger starts as a private default that prints only errors through android.util.Log
 * and ignores the other levels. A message goes out when the global switch is on or when the
 * current logger reports the level loggable for the tag.
 */
package com.taobao.android.filleritem;

import android.util.Log;

import com.taobao.android.filleritem.protocol.ILogger;

public class CartLog {

	/**
	 * Global switch: when true, every level is forwarded whatever isLoggable answers.
	 */
	private static boolean enabled = false;
	private static ILogger logger = DefaultLogger.INSTANCE;

	private CartLog() {
	}

	public static void setOn(boolean on) {
		enabled = on;
	}

	/**
	 * A null logger is ignored, so the previous logger stays in place.
	 */
	public static void injectOutterLogger(ILogger l) {
		if (l != null) {
			logger = l;
		}
	}

	/**
	 * The check is made with the caller's raw tag, while the message itself is sent under "Cart."
	 * plus that tag.
	 */
	public static boolean isLoggable(String tag, int level) {
		return logger.isLoggable(tag, level);
	}

	public static void v(String tag, String msg) {
		if (enabled || isLoggable(tag, Log.VERBOSE)) {
			logger.v("Cart." + tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (enabled || isLoggable(tag, Log.DEBUG)) {
			logger.d("Cart." + tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (enabled || isLoggable(tag, Log.INFO)) {
			logger.i("Cart." + tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (enabled || isLoggable(tag, Log.WARN)) {
			logger.w("Cart." + tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (enabled || isLoggable(tag, Log.ERROR)) {
			logger.e("Cart." + tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		// Appends the stack trace after a newline and goes through the two-argument e, so the same
		// gate applies.
		e(tag, msg + "\n" + Log.getStackTraceString(tr));
	}

	private static class DefaultLogger implements ILogger {

		public static final DefaultLogger INSTANCE = new DefaultLogger();

		@Override
		public void v(String tag, String msg) {
			// do nothing
		}

		@Override
		public void d(String tag, String msg) {
			// do nothing
		}

		@Override
		public void i(String tag, String msg) {
			// do nothing
		}

		@Override
		public void w(String tag, String msg) {
			//do nothing
		}

		@Override
		public void e(String tag, String msg) {
			Log.e(tag, msg);
		}

		@Override
		public boolean isLoggable(String tag, int level) {
			// With the default logger and the switch off, only the e methods pass the gate.
			return level == Log.ERROR;
		}
	}
}
