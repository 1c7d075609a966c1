/*
 * Shows the app name for SHOW_TIME milliseconds, then picks the next screen from a preference
 * flag. The flag is read from the same preference file and key that ServiceImpl_modify writes.
 * Without the flag, it opens GuideActivity$ with the number of files under assets/guide. With the
 * flag, it resolves the activity class for the layoutType in appId.xml through FormatConfigLoader
 * and starts it by reflection.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.component.format.FormatConfigLoader;
import com.jh.startpage.service.ServiceImpl_modify;
import com.pelmedor.commonlib.R;

import java.io.IOException;

/**
 * 启动页：第一次启动打开引导页（页数为 assets/guide 下的图片数），以后打开 appId.xml 的 layoutType 对应格式的主界面
 */
public class StartPageActivity extends Activity {
	/** 启动页停留时间 */
	public static final long SHOW_TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startpage);
		((TextView) findViewById(R.id.startpage_name)).setText(AppSystem.getInstance().getAPPName());
		// The Handler uses the main looper because it is created in onCreate. The isFinishing
		// check stops a delayed launch after the user has already left.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					startNext();
				}
			}
		}, SHOW_TIME);
	}

	private void startNext() {
		boolean guideShown = getSharedPreferences(ServiceImpl_modify.PREFS, Context.MODE_PRIVATE)
				.getBoolean(ServiceImpl_modify.KEY_GUIDE_SHOWN, false);
		Intent intent = new Intent();
		if (guideShown) {
			String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
			try {
				// The class name comes from configuration as text and is turned into a Class by
				// reflection.
				intent.setClass(this, Class.forName(FormatConfigLoader.newInstance().getFormats().get(layoutType).getActivity()));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return;
			}
		} else {
			int num = 0;
			try {
				num = getAssets().list("guide").length;
			} catch (IOException e) {
				e.printStackTrace();
			}
			intent.setClass(this, GuideActivity$.class);
			intent.putExtra("num", num);
		}
		startActivity(intent);
		// Finishing removes the start page from the back stack, so Back does not return to it.
		finish();
	}
}
