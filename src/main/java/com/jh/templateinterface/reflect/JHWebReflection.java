/*
 * Starts the web view activity by its class name string and passes the data under EXTRA_DATA.
 * reFresh instead posts a WebEvent carrying the script on the shared event bus, where whichever
 * subscriber handles it receives it.
 */
package com.jh.templateinterface.reflect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.WebEvent;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 通过类名打开网页视图组件的界面
 */
public class JHWebReflection {
	public static final String WEBVIEW_ACTIVITY = "com.jh.jhwebview.activity.JHWebViewActivity";
	public static final String EXTRA_DATA = "JHWebViewData";

	public static void startJHWebview(Context context, JHWebViewData data) {
		Intent intent = new Intent();
		intent.setClassName(context, WEBVIEW_ACTIVITY);
		intent.putExtra(EXTRA_DATA, data);
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 在当前打开的网页中执行 js */
	public static void reFresh(String js) {
		EventControler.getDefault().post(new WebEvent(js));
	}
}
