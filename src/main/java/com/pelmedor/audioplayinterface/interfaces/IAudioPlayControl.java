/*
 * Lets callers stop audio that is currently playing with one stopPlay call.
 */
package com.pelmedor.audioplayinterface.interfaces;

/**
 * 音频播放控制
 */
public interface IAudioPlayControl {
    void stopPlay();
}
