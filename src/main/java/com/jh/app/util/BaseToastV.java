/*
 * Shows short toasts from any thread through one shared instance. The first getInstance call
 * creates it from whichever Context arrives first and keeps that context's application context, so
 * later calls ignore their argument. A call made off the main thread is posted to a handler on the
 * main looper, so the toast is always made there.
 */
package com.jh.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示。单例只保留应用的 Context；在工作线程调用时转到主线程显示。
 */
public class BaseToastV {

	private static BaseToastV sInstance;

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private BaseToastV(Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized BaseToastV getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BaseToastV(context);
		}
		return sInstance;
	}

	public void showToastShort(final String msg) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
