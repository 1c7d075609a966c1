/*
 * Callback told whether the player is now landscape after a switch.
 */
package com.pelmedor.videoplayinterface.callback;

/**
 * 横竖屏切换监听
 */
public interface OrientationChangeListener {
    void change(boolean isLandscape);
}
