/*
 * Helpers for media screens: choosing a local copy over a network address, and checking for
 * landscape orientation.
 */
package com.ixririo.publiccomponent.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

import java.io.File;

/**
 * 音视频工具
 */
public class Utils {

    /** 已下载到 files/media/ 下的同名文件优先，否则用网络地址 */
    public static String getMediaPath(String url, String fileName) {
        // Example: fileName "a.mp4" with files/media/a.mp4 present returns that absolute path. An
        // empty fileName, or an entry that is missing or not a regular file, returns url
        // unchanged.
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(new File(AppSystem.getInstance().getContext().getFilesDir(), "media"), fileName);
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return url;
    }

    public static boolean isLand(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
