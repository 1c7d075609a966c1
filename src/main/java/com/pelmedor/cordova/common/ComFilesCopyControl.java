/*
 * Broadcasts the outcome of copying component files to registered listeners: each notify method
 * moves to the main thread when needed and then calls every listener. Registration and removal are
 * synchronized, and the listeners are iterated over a snapshot, so a callback can unregister
 * itself without disturbing the loop.
 */
package com.pelmedor.cordova.common;

import android.os.Handler;
import android.os.Looper;

import com.pelmedor.cordova.core.ICopyFileCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件文件拷贝结果的通知中心，在主线程通知
 */
public class ComFilesCopyControl {
	private static ComFilesCopyControl instance;
	private final List<ICopyFileCallBack> callBacks = new ArrayList<ICopyFileCallBack>();

	public static synchronized ComFilesCopyControl getInstance() {
		if (instance == null) {
			instance = new ComFilesCopyControl();
		}
		return instance;
	}

	public synchronized void register(ICopyFileCallBack callBack) {
		// Registering the same listener twice has no effect, so it is notified only once per
		// event.
		if (!callBacks.contains(callBack)) {
			callBacks.add(callBack);
		}
	}

	public synchronized void unRegister(ICopyFileCallBack callBack) {
		callBacks.remove(callBack);
	}

	private synchronized List<ICopyFileCallBack> copy() {
		return new ArrayList<ICopyFileCallBack>(callBacks);
	}

	private void onMain(Runnable r) {
		// On the main thread the listeners run immediately, before notify returns; on any other
		// thread the call is posted to run later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public void notifySuccess(final String comName, final boolean isFromUpdate) {
		onMain(new Runnable() {
			@Override
			public void run() {
				for (ICopyFileCallBack callBack : copy()) {
					callBack.onCompleted(comName, isFromUpdate);
				}
			}
		});
	}

	public void notifyFail(final String comName, final String errorMsg, final boolean isFromUpdate) {
		onMain(new Runnable() {
			@Override
			public void run() {
				for (ICopyFileCallBack callBack : copy()) {
					callBack.onFaild(comName, errorMsg, isFromUpdate);
				}
			}
		});
	}

	public void notifyAllSuccess() {
		onMain(new Runnable() {
			@Override
			public void run() {
				for (ICopyFileCallBack callBack : copy()) {
					callBack.onAllCompleted();
				}
			}
		});
	}
}
