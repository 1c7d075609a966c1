/*
 * Set through ILiveView.setPlayResultCallBack; reports playback success, or failure with a
 * message.
 */
package com.jh.liveinterface.businterface;

public interface IPlayResultCallBack {
    void playSuccess();

    void playFail(String msg);
}
