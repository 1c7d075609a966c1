/*
 * Runs JHBaseTask instances off the main thread and posts at most one outcome back to it. addTask
 * picks a pool by task type, counts the task as running and, if the task asks, schedules a
 * timeout. The worker and the timer share an AtomicBoolean, and whichever sets it first delivers
 * success or fail. isIdle reports when no doTask is queued or running.
 */
package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.app.taskcontrol.task.ImmediateTask;
import com.jh.exception.JHException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务执行器：工作线程池执行 doTask，主线程回调 success / fail
 */
public class JHTaskExecutor {

    private static final String TAG = "JHTaskExecutor";
    private static final String TIMEOUT_MSG = "请求超时";
    private static final JHTaskExecutor INSTANCE = new JHTaskExecutor();

    /**
     * Ordinary tasks share three threads. DelayTask instances run one at a time in submission
     * order. ImmediateTask instances use a cached pool, so they never wait behind other tasks.
     */
    private final ExecutorService mWorkers = Executors.newFixedThreadPool(3);
    private final ExecutorService mDelayWorker = Executors.newFixedThreadPool(1);
    private final ExecutorService mImmediate = Executors.newCachedThreadPool();
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor();
    private final AtomicInteger mRunning = new AtomicInteger();

    public static JHTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void addTask(final JHBaseTask task) {
        // Incremented before submission, so isIdle cannot report idle between queueing and the
        // worker starting.
        mRunning.incrementAndGet();
        final AtomicBoolean done = new AtomicBoolean();
        ExecutorService pool = task instanceof ImmediateTask ? mImmediate
                : task instanceof DelayTask ? mDelayWorker : mWorkers;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runAndDeliver(task, done);
                } finally {
                    // Kept in finally so the count drops even when doTask throws something that
                    // runAndDeliver does not catch.
                    mRunning.decrementAndGet();
                }
            }
        });
        // The timer does not interrupt doTask; it only delivers fail first, and the later result
        // is then dropped through done.
        long timeout = task.getTaskRunningTimeOut();
        if (timeout > 0) {
            mTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    // 超时即回调 fail，之后 doTask 的结果不再回调
                    deliver(task, done, TIMEOUT_MSG);
                }
            }, timeout, TimeUnit.MILLISECONDS);
        }
    }

    /** 没有排队或执行中的 doTask（测试等待它，之后回调都已交给主线程） */
    public boolean isIdle() {
        return mRunning.get() == 0;
    }

    /** 在当前线程执行 doTask，之后把 success 或 fail 交给主线程（done 已置位则不回调） */
    public static void runAndDeliver(JHBaseTask task, AtomicBoolean done) {
        String error = null;
        try {
            task.doTask();
        } catch (JHException e) {
            // A JHException with no message becomes an empty string, because a null error means
            // success in deliver.
            error = e.getMessage() == null ? "" : e.getMessage();
        } catch (RuntimeException e) {
            Log.e(TAG, "task failed", e);
            // String.valueOf turns a null message into "null", which keeps the error non-null so
            // the task still fails.
            error = String.valueOf(e.getMessage());
        }
        deliver(task, done, error);
    }

    private static void deliver(final JHBaseTask task, AtomicBoolean done, final String error) {
        // compareAndSet lets only the first of the worker and the timer deliver.
        if (!done.compareAndSet(false, true)) {
            return;
        }
        // Posting to the main looper makes success and fail always run on the main thread,
        // whichever thread calls deliver.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    task.success();
                } else {
                    task.fail(error);
                }
            }
        });
    }
}
