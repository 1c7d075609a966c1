/*
 * Player contract: callers size the view, give it a placeholder image and a list of address key
 * pairs, pick a quality, register result callbacks, then start and end playback; changeLiveUrl
 * swaps the keys.
 */
package com.jh.liveinterface.businterface;

import java.util.List;

/**
 * 直播播放视图（实现类是一个View）
 */
public interface ILiveView {
    void initViewSize(int width, int height);

    void setDefImage(String url);

    void setLiveKeys(List<LiveKeysDTO> keys);

    void setVideoQP(int qp);

    void setPlayQPResultCallBack(IPlayQPResultCallBack callBack);

    void setPlayResultCallBack(IPlayResultCallBack callBack);

    void changeLiveUrl(List<LiveKeysDTO> keys);

    void startLive();

    void endLive();

    String getNetSpeed();

    boolean isPlaying();
}
