/* Stand-in for the trade event bus's ThreadMode: the thread a subscriber's handleEvent runs on. */
package com.taobao.android.trade.event;

public enum ThreadMode {
    /**
     * On the thread that posts the event.
     */
    CurrentThread,
    /**
     * On the main thread: in place when posted there, else queued to the main looper.
     */
    MainThread,
    /**
     * Off the main thread: on the bus's background thread when posted from the main thread, else in
     * place.
     */
    BackgroundThread
}
