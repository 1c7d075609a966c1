package com.jh.app.util;

import com.jh.exception.JHException;

/**
 * ConcurrenceExcutor 的任务：doTask 在工作线程执行，之后 success 或 fail 在主线程回调
 */
public abstract class BaseTask {

    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(String msg) {
    }
}
