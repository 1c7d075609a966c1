/*
 * Checked exception that task doTask methods throw to end the task with a message.
 */
package com.jh.exception;

/**
 * 任务失败：消息显示给用户
 */
public class JHException extends Exception {

    public JHException(String msg) {
        super(msg);
    }
}
