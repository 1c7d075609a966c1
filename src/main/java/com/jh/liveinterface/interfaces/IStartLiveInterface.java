/*
 * Live component entry points: a list view of live sources, full-screen playback by type and URL,
 * live detail from StartNaviDetailParams, and store detail from string ids and coordinates.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.view.IListView;

/**
 * 直播组件对外的入口
 */
public interface IStartLiveInterface {
    IListView getLiveSourcesView(Context context);

    void startFullScreenActivity(Context context, int liveType, String url);

    void startLiveDetailActivity(Context context, StartNaviDetailParams params);

    void startLiveStoreDetailActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl);
}
