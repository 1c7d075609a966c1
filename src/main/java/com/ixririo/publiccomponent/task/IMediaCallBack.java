/*
 * Receives the outcome of a MediaTask on the main thread: either the parsed data or an error
 * message.
 */
package com.ixririo.publiccomponent.task;

/**
 * 音视频服务请求的回调
 */
public interface IMediaCallBack<T> {
    void success(T data);

    void fail(String errMsg);
}
