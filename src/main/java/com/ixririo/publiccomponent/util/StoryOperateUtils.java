/*
 * Sends play statistics to the media service as a background task, without waiting for the result.
 */
package com.ixririo.publiccomponent.util;

import com.ixririo.publiccomponent.task.MediaResult;
import com.ixririo.publiccomponent.task.MediaTask;
import com.jh.app.taskcontrol.JHTaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 音视频操作
 */
public class StoryOperateUtils {

    /**
     * 播放统计
     *
     * @param id       音视频id
     * @param type     1 开始播放，2 结束播放
     * @param time     时间（毫秒）
     * @param duration 播放时长（秒）
     * @param position 播放位置（秒）
     */
    public static void statisticStoryPlay(String id, int type, long time, int duration, int position) {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("Id", id);
        req.put("Type", type);
        req.put("Time", time);
        req.put("Duration", duration);
        req.put("Position", position);
        // With no callback, the reply is parsed and dropped whether it succeeds or fails, and
        // nothing retries.
        JHTaskExecutor.getInstance().addTask(new MediaTask<MediaResult>("StatisticStoryPlay", req, MediaResult.class, null));
    }
}
