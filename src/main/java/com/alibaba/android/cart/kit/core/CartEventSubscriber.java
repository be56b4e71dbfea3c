package com.alibaba.android.cart.kit.core;

import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventSubscriber;
import com.taobao.android.trade.event.ThreadMode;

/**
 * Cart 事件订阅者
 *
 */
public abstract class CartEventSubscriber implements EventSubscriber<CartEvent> {

    /**
     * 检测 <code>event</code> 是否有效
     *
     * @param event 需要检测的事件
     * @return 有效返回 <code>true</code>，否则返回 <code>false</code>
     */
    protected boolean isEventValid(CartEvent event) {
        // Valid only when the event, its engine and its context are all non-null.
        boolean rst = false;
        if (event != null && event.getEngine() != null && event.getContext() != null) {
            rst = true;
        }
        return rst;
    }

    /**
     * Final so every subscriber gets the same filter: invalid events return FAILURE and never
     * reach handleValidEvent.
     */
    @Override
    public final EventResult handleEvent(CartEvent event) {
        if (!isEventValid(event)) {
            return EventResult.FAILURE;
        }

        return handleValidEvent(event);
    }

    /**
     * 处理一个有效的事件
     *
     * @param event 能处理的事件
     * @return handle 结果
     */
    protected abstract EventResult handleValidEvent(CartEvent event);

    /**
     * Subscriber MUST handle event in main thread
     *
     * @return Main Thread
     */
    public final ThreadMode getThreadMode() {
        // Final, so subclasses cannot move handling off the main thread.
        return ThreadMode.MainThread;
    }
}
