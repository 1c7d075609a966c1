/*
 * Reports which video the user picked from the series list, so the owner can switch to it.
 */
package com.ixririo.videoplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 切换视频回调
 */
public interface INewsVideoRefreshCallBack {
    void newsVideoRefreshCallBack(MediaDTO mediaDto);
}
