/*
 * Set through ILiveView.setPlayQPResultCallBack; reports whether a quality change succeeded, with
 * a message on failure.
 */
package com.jh.liveinterface.businterface;

public interface IPlayQPResultCallBack {
    void setQPSuccess();

    void setQPFail(String msg);
}
