/*
 * Runs BaseTask objects on a fixed-size pool whose work queue is a deque. appendTask and
 * addTaskFirst pick an end by inserting straight into that queue rather than going through
 * execute. The default instance has three threads, and each task is handed to
 * JHTaskExecutor.runAndDeliver with its own new flag.
 */
package com.jh.app.util;

import com.jh.app.taskcontrol.JHTaskExecutor;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 固定线程数的任务池：appendTask 排在队尾，addTaskFirst 排在队首
 */
public class ConcurrenceExcutor {

    private static ConcurrenceExcutor sInstance;

    private final LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<>();
    private final ThreadPoolExecutor mPool;

    public ConcurrenceExcutor(int threads) {
        mPool = new ThreadPoolExecutor(threads, threads, 0, TimeUnit.MILLISECONDS, mQueue);
        // Threads are started up front because tasks only ever go onto the queue and are never
        // submitted with execute, so a worker has to exist already to take them. Core size equals
        // max size, so the pool never grows past threads.
        mPool.prestartAllCoreThreads();
    }

    public static synchronized ConcurrenceExcutor getInstance() {
        if (sInstance == null) {
            sInstance = new ConcurrenceExcutor(3);
        }
        return sInstance;
    }

    public void appendTask(BaseTask task) {
        mQueue.offerLast(wrap(task));
    }

    public void addTaskFirst(BaseTask task) {
        mQueue.offerFirst(wrap(task));
    }

    private Runnable wrap(final BaseTask task) {
        return new Runnable() {
            @Override
            public void run() {
                // The AtomicBoolean starts false and is not kept anywhere else.
                JHTaskExecutor.runAndDeliver(task, new AtomicBoolean());
            }
        };
    }
}
