/*
 * Runnable base for background work with cancellation, status tracking and listener callbacks.
 * run() records the thread it runs on, applies the stored priority and marks the task RUNNING. It
 * calls executeTask unless the task is already cancelled, turns any Exception or OutOfMemoryError
 * into onErrorOccurred, and always ends FINISHED with onTaskExited. cancel() sets the flag, may
 * interrupt the recorded thread and reports onTaskCancelled; reset() restores the starting values
 * so the same instance can run again. startThread runs the task on a dedicated TaskThread, which
 * drops its task reference when done.
 */
package com.alibaba.android.cart.kit.core;

/**
 * 抽象AsyncTask类
 */
public abstract class BaseAsyncTask implements Runnable {

    /**
     * 无错误
     */
    public static final int ERROR_NONE = 0;

    protected static final int RETRY_COUNT = 2;// 默认重试次数

    protected boolean cancelled = false;

    protected Thread currentThread;

    // 任务标识
    protected String identifier = null;

    // 任务类型
    protected int type = 0;

    /**
     * Volatile so a status written on the worker thread by run() is visible to callers of
     * getStatus and isSuccess on other threads.
     */
    private volatile Status status = Status.PENDING;

    private OnAsyncTaskExecuteListener executeListener = null;

    // 数据值
    protected Object objValue;
    // 提示间隔
    protected int progressInterval = 300;
    // 错误ID
    protected int errorId = ERROR_NONE;
    // 取消时是否中断线程，默认中断
    private boolean doInterruptWhenCancel = true;
    // 线程的优先级
    private int priority = Thread.NORM_PRIORITY;

    /**
     * Only stored and returned here; ordering by it is left to whatever queue reads
     * getQueuePriority.
     */
    private long queuePriority = 0L;// 在线程池队列中的优先级
    protected int retryTimes = 0;// 重试次数

    /**
     * 取消
     */
    public void cancel() {
        // The guard makes repeated cancel calls a no-op, so the interrupt and onTaskCancelled
        // happen at most once until reset().
        if (!cancelled) {
            cancelled = true;
            status = Status.CANCELLED;
            if (doInterruptWhenCancel) {
                // Interrupting has effect only after run() has set currentThread; cancelling
                // before the task starts just sets the flags, and run() then skips executeTask.
                interrupt();
            }
            notifyCancelled();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        cancelled = false;
        status = Status.PENDING;
        errorId = ERROR_NONE;
        // Clearing currentThread keeps interrupt() and setPriority from touching the thread of a
        // previous run.
        currentThread = null;
        retryTimes = 0;
    }


    /**
     * 取消时是否中断线程，此处仅修改了标志，执行时要注意。
     *
     * @param b
     */
    public void setDoInterruptWhenCancel(boolean b) {
        doInterruptWhenCancel = b;
    }

    /**
     * 是否已经取消
     *
     * @return
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 是否执行最后一次尝试尝试
     *
     * @return
     */
    public boolean isLastTimes() {
        // Subclasses must raise retryTimes themselves; reset() sets it back to 0, which makes this
        // false.
        return retryTimes > 0;
    }

    /**
     * 执行成功
     *
     * @return
     */
    public boolean isSuccess() {
        // All three must hold, so a task that set a non-zero errorId or was cancelled, even after
        // it finished, is not a success.
        return (status == Status.FINISHED && errorId == ERROR_NONE && !cancelled);
    }

    /**
     * 中断线程
     */
    public void interrupt() {
        if (currentThread != null) {
            currentThread.interrupt();
        }
    }

    /**
     * 是否已经中断
     *
     * @return
     */
    public boolean isInterrupted() {
        boolean b = false;
        if (currentThread != null) {
            b = currentThread.isInterrupted();
        }
        return b;
    }

    /**
     * 设置线程优先级
     *
     * @param priority 优先级，取值范围为Thread.MIN_PRIORITY到Thread.MAX_PRIORITY
     */
    public void setPriority(int priority) {
        this.priority = priority;
        // If the task is already running, the change applies to the live thread at once; otherwise
        // run() applies it when it starts.
        if (currentThread != null) {
            currentThread.setPriority(priority);
        }
    }

    /**
     * 设置本任务在线程池队列中的优先级
     *
     * @param queuePriority
     */
    public void setQueuePriority(long queuePriority) {
        this.queuePriority = queuePriority;
    }

    /**
     * 获取本任务在线程池队列中的优先级
     *
     * @return
     */
    public long getQueuePriority() {
        return this.queuePriority;
    }

    /**
     * 获取当前线程
     *
     * @return
     */
    public Thread getCurrentThread() {
        return currentThread;
    }

    /**
     * 设置任务标识
     *
     * @param s
     */
    public void setIdentifier(String s) {
        identifier = s;
    }

    /**
     * 获取任务标识
     *
     * @return
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * 设置任务类型
     *
     * @param t
     */
    public void setType(int t) {
        type = t;
    }

    /**
     * 获取线程类型
     *
     * @return
     */
    public int getType() {
        return type;
    }

    @Override
    public void run() {
        try {
            currentThread = Thread.currentThread();
            // The thread may be reused with another priority, so the stored value is applied again
            // on each run.
            if (currentThread.getPriority() != priority) {
                currentThread.setPriority(priority);
            }
            // Status becomes RUNNING even after an earlier cancel replaced it with CANCELLED; the
            // cancelled flag still keeps isSuccess false.
            status = Status.RUNNING;
            if (!cancelled) {
                executeTask();
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            // The error is wrapped in a plain Exception because the listener callback takes an
            // Exception, not an Error.
            notifyError(new Exception("OutOfMemoryError"));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(e);
        } finally {
            // Because this is in finally, onTaskExited fires after success, error and cancellation
            // alike.
            status = Status.FINISHED;
            notifyExited();
        }
    }

    public final Status getStatus() {
        return status;
    }

    /**
     * 获取执行任务后的错误索引ID
     *
     * @return
     */
    public final int getErrorId() {
        return errorId;
    }

    /**
     * 执行线程
     */
    protected void executeTask() {
        // The base version only reports onTaskStarted; an override must call super to keep that
        // callback.
        if (executeListener != null) {
            executeListener.onTaskStarted(this);
        }
    }

    /**
     * 通知线程被取消
     */
    protected void notifyCancelled() {
        if (executeListener != null) {
            executeListener.onTaskCancelled(this);
        }
    }

    /**
     * 线程执行完毕通知
     */
    protected void notifyExited() {
        if (executeListener != null) {
            executeListener.onTaskExited(this);
        }
    }

    /**
     * 通常错误
     *
     * @param e 错误
     */
    protected void notifyError(Exception e) {
        if (executeListener != null) {
            executeListener.onErrorOccurred(this, e);
        }
    }

    /**
     * 设置线程执行侦听器
     *
     * @param li
     */
    public void setOnAsyncTaskExecuteListener(OnAsyncTaskExecuteListener li) {
        executeListener = li;
    }

    /**
     * 获取线程执行侦听器
     *
     * @return
     */
    public OnAsyncTaskExecuteListener getOnAsyncTaskExecuteListener() {
        return executeListener;
    }

    /**
     * 设置提示间隔
     *
     * @param mInterval
     */
    public void setProgressInterval(int mInterval) {
        progressInterval = mInterval;
    }

    /**
     * 设置对象值
     *
     * @param obj Object
     */
    public void setObjValue(Object obj) {
        objValue = obj;
    }

    /**
     * 获取对象值
     *
     * @return
     */
    public Object getObjValue() {
        return objValue;
    }

    /**
     * 设置错误ID
     *
     * @param error
     */
    public void setErrorId(int error) {
        errorId = error;
    }

    /**
     * 任务执行事件侦听器接口
     */
    public interface OnAsyncTaskExecuteListener {
        void onTaskStarted(BaseAsyncTask task);

        void onTaskCancelled(BaseAsyncTask task);

        void onTaskExited(BaseAsyncTask task);

        void onErrorOccurred(BaseAsyncTask task, Exception e);

        void onPostProgress(BaseAsyncTask task);
    }

    /**
     * 线程启动
     */
    public BaseAsyncTask.TaskThread startThread() {
        TaskThread threadTask = new TaskThread(this);
        // Only a non-default priority is set on the new thread; run() applies the stored priority
        // again anyway.
        if (Thread.NORM_PRIORITY != priority) {
            threadTask.setPriority(priority);
        }
        threadTask.start();
        return threadTask;
    }

    /**
     * 执行任务的线程
     */
    public static class TaskThread extends Thread {
        private BaseAsyncTask task;

        public TaskThread(BaseAsyncTask aTask) {
            super(aTask);
            task = aTask;
        }

        @Override
        public void run() {
            super.run();
            // Once the thread has run, getAsyncTask returns null.
            task = null; // 让GC尽快释放资源
        }

        public BaseAsyncTask getAsyncTask() {
            return task;
        }
    }

    /**
     * 线程状态，挂起，执行，完成，取消
     */
    public enum Status {
        /**
         * Indicates that the task has not been started.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link com.alibaba.android.cart.kit.core.BaseAsyncTask#run()} has finished.
         */
        FINISHED,
        /**
         * Indicates that {@link com.alibaba.android.cart.kit.core.BaseAsyncTask#cancel()} has been called.
         */
        CANCELLED
    }
}
