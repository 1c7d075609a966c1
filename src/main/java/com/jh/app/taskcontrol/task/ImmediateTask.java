package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/**
 * 立即执行的任务，不排在其他任务之后
 */
public abstract class ImmediateTask extends JHBaseTask {
}
