/*
 * Callbacks from the live player to its host: back key, share, leaving, full-screen changes,
 * successful playback and requests for a new stream address.
 */
package com.jh.live.interfaces;

/**
 * 直播播放器的回调
 */
public interface ILivePlayerViewCallback {
    boolean onKeyGoBack();

    void onClickShare();

    void goBackFromLivePlayer();

    void changeFullScreen(boolean isFullScreen);

    /** 多次播放失败后请求新的直播地址 */
    void getNewLiveUrl();

    void playSuccess();
}
