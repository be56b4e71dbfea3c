/*
 * Static holder for the host-supplied Tools: setTools stores them and routes their logger into
 * Logger, tracker() reads them with a default fallback, and destroy drops the reference. setTools
 * must run before tracker().
 */
package com.taobao.android.filleritem;

import com.taobao.android.filleritem.protocol.ILogger;
import com.taobao.android.filleritem.protocol.Tools;
import com.taobao.android.filleritem.protocol.Tracker;

/**
 * 凑单SDK对外接口类。初始化Filler
 *
 *
 */
public class Filler {

    public static Tools tools;

    /**
     * 初始化Filler SDK
     */
    public static void setTools(Tools tools) {
        Filler.tools = tools;
        ILogger logger = tools.logger();
        if (logger != null) {
            Logger.injectOutterLogger(logger);
        }
    }

    public static Tracker tracker() {
        Tracker tracker = tools.tracker();
        return tracker == null ? Tracker.DEFAULT_TRACKER : tracker;
    }

    /**
     * 释放Filler持有的工具
     */
    public static void destroy() {
        tools = null;
    }

}
