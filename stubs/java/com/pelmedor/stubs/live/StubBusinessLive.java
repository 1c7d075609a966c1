/*
 * Stand-in for the video player components (IERMU, EZVIZ, Ali, NetEase, JH camera and JH guardian SDKs):
 * a player view that "plays" a stream by fetching its URL and reports success or failure.
 */
package com.pelmedor.stubs.live;

import android.content.Context;

import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;

public class StubBusinessLive implements IBusinessLive {
    @Override
    public ILiveView getLiveView(Context context) {
        return new StubLiveView(context);
    }
}
