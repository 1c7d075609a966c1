/*
 * Gson target for service replies that only report success and a message; the fields match the
 * JSON keys by name.
 */
package com.ixririo.publiccomponent.task;

/**
 * 音视频服务的操作结果
 */
public class MediaResult {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
