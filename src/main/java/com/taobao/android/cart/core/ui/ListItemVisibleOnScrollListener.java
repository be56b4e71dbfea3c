/*
 * Wraps an optional delegate scroll listener and adds per-position visibility callbacks. Each
 * scroll event is forwarded to the delegate first. The first visible row is then turned into an
 * adapter position by subtracting the list's header count. Each registered position is compared
 * with the visible window, and its listener is notified only when its stored visible flag changes.
 * Positions are registered with addItemVisibleListener and all are dropped by destroy.
 */
package com.taobao.android.cart.core.ui;

import android.util.SparseArray;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView滚动状态监听器
 */
public class ListItemVisibleOnScrollListener implements AbsListView.OnScrollListener {
    // 滚动状态监听器
    private AbsListView.OnScrollListener mOnScrollListener;
    // 滚动状态
    private int scrollState;
    // 滚动状态是否改变
    private boolean isScrollStateChanged;
    // 监听器列表
    private SparseArray<ListenerWrapper> listenerList = new SparseArray<ListenerWrapper>();

    /**
     * 构造函数
     */
    public ListItemVisibleOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // The delegate may be null; both callbacks check it before forwarding.
        mOnScrollListener = scrollListener;
    }

    /**
     * 添加一个元素可见性监听器
     *
     * @param adapterPosition 可见性监听的元素在Adapter(非ListView)中的位置，由外部调用者指定。<br>
     * 现在做法是：序号 - ListView.getHeaderViewsCount(), 因此如果是一个headerview，那么序号应该为-1<br>
     * @param listener 监听事件的监听者
     */
    public void addItemVisibleListener(int adapterPosition, OnItemVisibleListener listener) {
        // put replaces any wrapper already at that position. The new wrapper starts not visible,
        // so the next onScroll that covers the position reports true again.
        listenerList.put(adapterPosition, getVisibleListenerWrapper(listener));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }

        // 记录滚动状态是否改变
        if (this.scrollState != scrollState) {
            isScrollStateChanged = true;
        }

        // 缓存滚动状态
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // 遍历通知所有需要通知的可见性监听器
        int size = listenerList.size();
        if (size > 0) {
            // 考虑 Header View的影响
            int offset = firstVisibleItem - ((ListView)view).getHeaderViewsCount();
            for (int i = 0; i < size; i++) {
                int position = listenerList.keyAt(i);
                // Looking the wrapper up by key yields the same entry as index i.
                ListenerWrapper wrapper = listenerList.get(position);

                // The upper bound is exclusive. With offset 1 and 5 visible rows, positions 1 to 5
                // count as visible.
                if (position >= offset && position < (offset + visibleItemCount)) {
                    // 见可见元素发送通知时，只有当监听器的可见性改变时，才需要发送通知
                    if (wrapper != null && wrapper.listener != null && !wrapper.visible) {
                        // The listener hears true once per entry into view, because the flag is
                        // set right after the call.
                        wrapper.listener.onItemVisibleState(true);
                        wrapper.visible = true;
                    }
                } else {
                    // Only wrappers already marked visible receive false, so a newly registered
                    // listener never gets false before its first true.
                    if (wrapper != null && wrapper.listener != null && wrapper.visible) {
                        wrapper.listener.onItemVisibleState(false);
                        wrapper.visible = false;
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Drops every registration but keeps the delegate, so scroll events are still forwarded
        // afterwards.
        listenerList.clear();
    }

    /**
     * 包装监听器
     */
    private ListenerWrapper getVisibleListenerWrapper(OnItemVisibleListener listener) {
        ListenerWrapper wrapper = new ListenerWrapper();
        wrapper.listener = listener;
        return wrapper;
    }

    /**
     * 元素可见监听器
     */
    private static class ListenerWrapper {
        // 监听器
        public OnItemVisibleListener listener;
        // 监听器可见状态
        public boolean visible;
    }

    /**
     * 元素可见性监听器
     */
    public interface OnItemVisibleListener {
        /**
         * 通知元素可见或者不可见，不影响绑定View的点击和长按事件
         *
         * @param isVisible 是否可见
         */
        public void onItemVisibleState(boolean isVisible);
    }
}
