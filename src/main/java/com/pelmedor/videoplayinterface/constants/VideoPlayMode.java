/*
 * Play modes passed when starting the video screen; COMBINE is the only one.
 */
package com.pelmedor.videoplayinterface.constants;

/**
 * 视频播放模式
 */
public enum VideoPlayMode {
    COMBINE
}
