package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/**
 * 前台任务（普通优先级）
 */
public abstract class ForeGroundTask extends JHBaseTask {
}
