/*
 * Base subscriber for track events. handleEvent runs checkEvent and returns FAILURE if the check
 * fails; otherwise it passes the event to the subclass's processEvent. getThreadMode asks the
 * event service to deliver events on a background thread.
 */
package com.alibaba.android.cart.kit.track;

import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventSubscriber;
import com.taobao.android.trade.event.ThreadMode;

/**
 * 埋点事件处理的基类，事件在后台线程中处理
 */
public abstract class BaseTrackEventHandler implements EventSubscriber<TrackEvent> {
    /**
     * 真正处理的地方，由子类实现真正的处理逻辑
     */
    protected abstract EventResult processEvent(TrackEvent event);

    /**
     * 检查传递过来的事件是否有效
     * @return true为有效，false为无效
     */
    protected boolean checkEvent(TrackEvent event){
        return null!=event && null!=event.getContext();
    }

    @Override
    public final EventResult handleEvent(TrackEvent event) {
        // An event without a Context, such as one built with no engine, never reaches
        // processEvent.
        if (!checkEvent(event)){
            return EventResult.FAILURE;
        }
        return processEvent(event);
    }

    /**
     * 订阅的线程模型为Background
     */
    public ThreadMode getThreadMode() {
        return ThreadMode.BackgroundThread;
    }
}
