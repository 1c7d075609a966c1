/*
 * Base for work run by JHTaskExecutor. Subclasses implement doTask and override success or fail,
 * which do nothing by default, to act on the result.
 */
package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

/**
 * 任务：doTask 在工作线程执行，之后 success 或 fail 在主线程回调
 */
public abstract class JHBaseTask {

    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(String msg) {
    }

    /** 超时（毫秒），0 为不限 */
    protected long getTaskRunningTimeOut() {
        // Zero means the executor schedules no timeout for the task.
        return 0;
    }
}
