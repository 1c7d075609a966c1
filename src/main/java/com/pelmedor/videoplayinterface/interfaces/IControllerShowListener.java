/*
 * Paired callbacks for the player controller becoming visible and hidden.
 */
package com.pelmedor.videoplayinterface.interfaces;

/**
 * 播放器控制栏显示/隐藏监听
 */
public interface IControllerShowListener {
    void onShow();

    void onHiden();
}
