/*
 * Static entry point for track events on a cart core. When isUseEvent is true, postEvent hands the
 * event to the engine's EventService, where regist must already have installed CartEventHandler
 * and PageTrackEventHandler for the net and page ids; unRegist removes them. When isUseEvent is
 * false, postEvent calls those handlers' static doHandleEvent directly, and regist and unRegist do
 * nothing. The listener getters fetch TrackListeners from a core and return null if any step is
 * missing.
 */
package com.alibaba.android.cart.kit.track;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.track.handler.CartEventHandler;
import com.alibaba.android.cart.kit.track.handler.PageTrackEventHandler;
import com.alibaba.android.cart.kit.track.listener.LifecycleListener;
import com.alibaba.android.cart.kit.track.listener.OperationListener;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.taobao.android.trade.event.EventService;

public class UserTrackManager {

    /**
     * 为true时通过事件中心分发埋点事件，否则直接交给处理器处理
     */
    public static boolean isUseEvent = true;

    /**
     * 提交埋点事件
     */
    public static void postEvent(TrackEvent event) {
        if (null == event || null == event.getEngine()) {
            return;
        }

        // The flag is a mutable static read on every call. If it is switched to false after
        // regist, the handlers stay registered, but posts bypass them.
        if (isUseEvent) {
            EventService eventCenter = event.getEngine().getEventCenter();
            // A core without an event center drops the event silently.
            if (null != eventCenter) {
                eventCenter.postEvent(event);
            }
        } else {
            int eventId = event.getEventId();
            // Only the net and page ids are dispatched on this path; a bundle event or any other
            // id is dropped.
            if (eventId == EventCodes.EVENT_USER_TRACK_NET) {
                CartEventHandler.doHandleEvent(event);
            } else if (eventId == EventCodes.EVENT_USER_TRACK_PAGE) {
                PageTrackEventHandler.doHandleEvent(event);
            }
        }
    }

    /**
     * 在CartCore的事件中心上先注销再重新注册网络和页面埋点的处理器
     */
    public static void regist(BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        if (!isUseEvent || null == core) {
            return;
        }

        EventService eventCenter = core.getEventCenter();
        if (null == eventCenter) {
            return;
        }

        // Unregistering first stops repeated regist calls from stacking handlers, provided
        // unregister clears every subscriber for the id.
        eventCenter.unregister(EventCodes.EVENT_USER_TRACK_NET);
        eventCenter.unregister(EventCodes.EVENT_USER_TRACK_PAGE);
        eventCenter.register(EventCodes.EVENT_USER_TRACK_NET, new CartEventHandler());
        eventCenter.register(EventCodes.EVENT_USER_TRACK_PAGE, new PageTrackEventHandler());
    }

    /**
     * 去掉注册，即上报UT的动作
     */
    public static void unRegist(BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        if (!isUseEvent || null == core) {
            return;
        }

        EventService eventCenter = core.getEventCenter();
        if (null == eventCenter) {
            return;
        }

        eventCenter.unregister(EventCodes.EVENT_USER_TRACK_NET);
        eventCenter.unregister(EventCodes.EVENT_USER_TRACK_PAGE);
        // Unlike regist, this also clears the bundle id, although regist never registers it.
        eventCenter.unregister(EventCodes.EVENT_USER_TRACK_BUNDLE_SELF);
    }

    /**
     * 从CartCore中获取NetTrackListener
     */
    public static OperationListener getNetTrackListener(BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        // Example: if core.getUserTrackListener() returns null, this returns null. It also returns
        // null when that TrackListeners never had its net setter called.
        return null != core && null != core.getUserTrackListener() ? core.getUserTrackListener().getNetTrackListener() : null;
    }

    /**
     * 从CartCore中获取PageTrackListener
     */
    public static UserTrackListener getPageTrackListener(BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return null != core && null != core.getUserTrackListener() ? core.getUserTrackListener().getPageTrackListener() : null;
    }

    /**
     * 从CartCore中获取性能埋点监听器
     */
    public static LifecycleListener getPerformTrackListener(BaseCartCore<?, ? extends ICartAdapterView<?>> core) {
        return null != core && null != core.getUserTrackListener() ? core.getUserTrackListener().getPerformanceTrackListener() : null;
    }
}
