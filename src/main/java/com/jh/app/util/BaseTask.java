package com.jh.app.util;

import com.jh.app.taskcontrol.JHBaseTask;

/**
 * ConcurrenceExcutor 的任务：doTask 在工作线程执行，之后 success 或 fail 在主线程回调
 */
public abstract class BaseTask extends JHBaseTask {
}
