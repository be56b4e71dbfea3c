/*
 * Static holder for the host-supplied Tools. Setting them also installs their logger into CartLog
 * when one is given, and tracker falls back to the default tracker when Tools returns none.
 */
package com.taobao.android.filleritem;

import android.support.annotation.NonNull;

import com.taobao.android.filleritem.protocol.ILogger;
import com.taobao.android.filleritem.protocol.Tools;
import com.taobao.android.filleritem.protocol.Tracker;

public class ToolsHolder {
	private static Tools tools;

	/**
	 * t must be non-null, since its logger is read right away; a null logger leaves CartLog's
	 * current logger in place.
	 */
	public static void setTools(Tools t) {
		tools = t;
		ILogger logger = t.logger();
		if (logger != null) {
			CartLog.injectOutterLogger(logger);
		}
	}

	@NonNull
	public static Tools getTools() {
		// Returns whatever setTools stored, which is null before setTools or after destroy;
		// tracker() needs it to be set.
		return tools;
	}


	public static Tracker tracker() {
		Tracker tracker = getTools().tracker();
		return tracker == null ? Tracker.DEFAULT_TRACKER : tracker;
	}

	/**
	 * Clears only the Tools; the logger injected into CartLog stays in use.
	 */
	public static void destroy() {
		tools = null;
	}

}
