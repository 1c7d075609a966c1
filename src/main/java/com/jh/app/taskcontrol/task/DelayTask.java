package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/**
 * 延后执行的任务（低优先级）
 */
public abstract class DelayTask extends JHBaseTask {
}
