/*
 * Adds store-player callbacks for opening the H5 detail page and updating the praise state.
 */
package com.jh.live.interfaces;

/**
 * 门店直播播放器的回调
 */
public interface ILivePlayerViewNewCallback extends ILivePlayerViewCallback {
    void gotoH5DetailActivity();

    void setPraiseNum(boolean isPraise);
}
