package com.taobao.android.trade.cart.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread once a second, from start until pause or stop; restart goes on
 * after a pause.
 */
public class HandlerTimer implements Runnable {

    private static final long INTERVAL = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTask;
    private boolean mRunning;

    public HandlerTimer(Runnable task) {
        mTask = task;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mHandler.post(this);
        }
    }

    public void restart() {
        start();
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(this);
    }

    public void stop() {
        pause();
    }

    @Override
    public void run() {
        if (mRunning) {
            mTask.run();
            mHandler.postDelayed(this, INTERVAL);
        }
    }
}
