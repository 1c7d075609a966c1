/*
 * Opens a video by id. It fetches the video's details from the service and, when the reply carries
 * an id, opens NewVideoActivity in COMBINE mode, with the boolean flag set when the video has a
 * series id. Errors and missing videos show a short toast in the given context.
 */
package com.ixririo.videoplay.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ixririo.publiccomponent.task.IMediaCallBack;
import com.ixririo.publiccomponent.task.MediaTask;
import com.ixririo.videoplay.activity.NewVideoActivity;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频组件入口（菜单项）：按id取视频详情，打开视频播放界面
 */
public class StartVideoPlay {

    public void startVideoPlay(final Context context, String videoId) {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("Id", videoId);
        JHTaskExecutor.getInstance().addTask(new MediaTask<MediaDTO>("GetMediaDetail", req, MediaDTO.class,
                new IMediaCallBack<MediaDTO>() {
            @Override
            public void success(MediaDTO data) {
                // A reply object without an id is treated as a video that does not exist, rather
                // than opening an empty player.
                if (TextUtils.isEmpty(data.getId())) {
                    BaseToastV.getInstance(context).showToastShort("视频不存在");
                    return;
                }
                NewVideoActivity.startActivity(context, data, VideoPlayMode.COMBINE, !TextUtils.isEmpty(data.getSeriesId()));
            }

            @Override
            public void fail(String errMsg) {
                // The context is captured for the callback and used again when the result arrives
                // on the main thread.
                BaseToastV.getInstance(context).showToastShort(errMsg);
            }
        }));
    }
}
