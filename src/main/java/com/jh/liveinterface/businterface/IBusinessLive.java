/*
 * Live component entry that hands out a player view, as an ILiveView, for a context.
 */
package com.jh.liveinterface.businterface;

import android.content.Context;

/**
 * 直播组件的业务接口：提供播放视图
 */
public interface IBusinessLive {
    ILiveView getLiveView(Context context);
}
