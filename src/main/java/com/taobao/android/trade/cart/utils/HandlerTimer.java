package com.taobao.android.trade.cart.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread now and then once a second, from start() or restart() until
 * pause() or stop().
 */
public class HandlerTimer implements Runnable {

    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTask;

    public HandlerTimer(Runnable task) {
        mTask = task;
    }

    public void start() {
        mHandler.removeCallbacks(this);
        mHandler.post(this);
    }

    public void restart() {
        start();
    }

    public void pause() {
        mHandler.removeCallbacks(this);
    }

    public void stop() {
        pause();
    }

    @Override
    public void run() {
        mTask.run();
        mHandler.postDelayed(this, INTERVAL_MS);
    }
}
