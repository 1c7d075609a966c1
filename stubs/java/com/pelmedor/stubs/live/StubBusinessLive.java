// 替身：视频播放组件（IERMU、EZVIZ、阿里、网易、JH 摄像头和 JH 守护 SDK）；播放视图通过请求流地址来“播放”，并回报成功或失败。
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
