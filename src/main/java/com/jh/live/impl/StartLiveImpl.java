/*
 * Entry points through which other modules show live content: a live-sources list view, a
 * full-screen player, a live detail screen and a store detail screen. getInstance lazily creates
 * one shared instance on first call, and each method forwards to the matching view constructor or
 * activity starter.
 */
package com.jh.live.impl;

import android.content.Context;

import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.activitys.LiveDetailFullScreenActivity;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.views.LiveResourcesView;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.view.IListView;

public class StartLiveImpl implements IStartLiveInterface {
    private static StartLiveImpl inst;

    public static StartLiveImpl getInstance() {
        if (inst == null) {
            inst = new StartLiveImpl();
        }
        return inst;
    }

    @Override
    public IListView getLiveSourcesView(Context context) {
        // Returns a new LiveResourcesView on every call.
        return new LiveResourcesView(context);
    }

    @Override
    public void startFullScreenActivity(Context context, int liveType, String url) {
        LiveDetailFullScreenActivity.startActivity(context, liveType, url);
    }

    @Override
    public void startLiveDetailActivity(Context context, StartNaviDetailParams params) {
        // Chooses the screen by live type, as StartLiveActivityImpl does. Integrated types get
        // LiveDetailActivity with the whole params object; others get the H5 screen with a fixed
        // title, the live id and appId. Both calls pass the same fixed GUID literal, and the H5
        // call gets it in the position where StartLiveActivityImpl passes an equipment id.
        if (LivePlayerFactory.isIntegrateLiveComponent(params.getLiveType())) {
            LiveDetailActivity.startActivity(context, params, "00000000-0000-0000-0000-000000000000");
        } else {
            LiveDetailH5Activity.startActivity(context, "直播详情", params.getLiveId(),
                    "00000000-0000-0000-0000-000000000000", params.getAppId());
        }

    }

    @Override
    public void startLiveStoreDetailActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl) {
        LiveStoreDetailActivity.startActivity(appId, storeId, shopAppId, lat, lng, storeUrl);
    }
}
