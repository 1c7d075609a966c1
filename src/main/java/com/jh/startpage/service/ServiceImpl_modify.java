/*
 * Marks the guide as seen in preferences, at most once per process, using a static flag.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;

/**
 * 启动页服务初始化：每次进程只做一次，记下引导页已看过，以后启动直接进主界面
 */
public class ServiceImpl_modify {
	public static final String PREFS = "startpage";
	public static final String KEY_GUIDE_SHOWN = "guideShown";
	public static boolean initService = false;

	public void initService(Activity activity) {
		// The static flag resets only when the process restarts.
		if (initService) {
			return;
		}
		initService = true;
		activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
	}
}
