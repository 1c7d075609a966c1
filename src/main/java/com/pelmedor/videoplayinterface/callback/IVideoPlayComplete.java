/*
 * Callback invoked, with no arguments, when a video finishes playing.
 */
package com.pelmedor.videoplayinterface.callback;

/**
 * 视频播放完成监听
 */
public interface IVideoPlayComplete {
    void onComplete();
}
