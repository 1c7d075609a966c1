/*
 * Implemented by the fragment that owns the video player; the full-screen button calls
 * changeOrientation.
 */
package com.ixririo.videoplay.cleanpalyview;

/**
 * 播放器回调所在的fragment：全屏按钮切换横竖屏
 */
public interface IVPlayerFragment {
    void changeOrientation();

    boolean isFullScreen();
}
