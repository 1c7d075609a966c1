/*
 * Asks the server for the latest H5 package version and, depending on whether a local package
 * already exists, offers a download or an update dialog or falls back. Both public methods go
 * through check, which queues a VersionTask built with VersionServiceImplOA on the shared
 * JHTaskExecutor. The reply string comes back through IVersionCallBack and is parsed into a
 * VersionRep, and the branch is chosen there. Each outcome reaches the caller's ICallBack either
 * directly or through H5UpDataUtil in showDialog. The popUp flag, set before the calls, only
 * decides whether failure messages are toasted.
 */
package com.pelmedor.cordova.serviceImpl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.login.callback.ICallBack;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.download.DownLoadUpdataImpl;
import com.pelmedor.cordova.download.H5UpDataUtil;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.task.VersionTask;

/**
 * 检查H5包的新版本，有新版本时弹出下载/更新对话框
 */
public class ResourcesUpdateServiceImpl {
	/** 下载对话框：是否下载 */
	private static final int STATE_DOWNLOAD = 1;
	/** 更新对话框：是否更新 */
	private static final int STATE_UPDATE = 2;

	/** 失败时是否提示 */
	private boolean popUp;

	public void setPopUp(boolean popUp) {
		this.popUp = popUp;
	}

	/**
	 * 本地没有H5包：服务器有包时提示下载；否则有webUrl时打开在线页面
	 */
	public void updateWithH5NotExist(final Activity activity, String comName, final String webUrl,
			final ICallBack<String> callBack) {
		check(new IVersionCallBack() {
			@Override
			public void success(String versionRep) {
				VersionRep rep = parse(versionRep);
				// A reply that cannot be parsed or has no package path goes the same way as a
				// failed check, but with a null message. So no toast shows, the web page fallback
				// still runs and the callback gets fail(null).
				if (rep != null && !TextUtils.isEmpty(rep.getPath())) {
					showDialog(activity, rep, STATE_DOWNLOAD, callBack);
				} else {
					failed(activity, webUrl, null, callBack);
				}
			}

			@Override
			public void fail(String errorMessage) {
				failed(activity, webUrl, errorMessage, callBack);
			}
		});
	}

	/**
	 * 本地已有H5包：有更新的版本时提示更新，否则直接成功
	 */
	public void updateWithH5Exist(final Activity activity, String comName, final ICallBack<String> callBack) {
		check(new IVersionCallBack() {
			@Override
			public void success(String versionRep) {
				VersionRep rep = parse(versionRep);
				// An empty remote version never counts as newer, so the local package is kept and
				// success is reported.
				if (rep != null && isNewer(rep.getVersion())) {
					showDialog(activity, rep, STATE_UPDATE, callBack);
				} else if (callBack != null) {
					callBack.success(true);
				}
			}

			@Override
			public void fail(String errorMessage) {
				// 检查失败时仍使用本地的包
				if (popUp && activity != null && !TextUtils.isEmpty(errorMessage)) {
					Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
				}
				if (callBack != null) {
					callBack.success(true);
				}
			}
		});
	}

	private void check(IVersionCallBack callBack) {
		JHTaskExecutor.getInstance().addTask(new VersionTask(new VersionServiceImplOA(), callBack));
	}

	/**
	 * Any RuntimeException from GsonUtil, such as one caused by malformed JSON, yields null, which
	 * both callers treat like a reply with nothing newer.
	 */
	private VersionRep parse(String versionRep) {
		try {
			return GsonUtil.parseMessage(versionRep, VersionRep.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 与版本检查相同的比较：逐段比较（DownLoadUpdataImpl.compareVersion） */
	private boolean isNewer(String remote) {
		if (TextUtils.isEmpty(remote)) {
			return false;
		}
		String local = CordovaVersionUtil.getVersion(ComAddressUtil.ASSETS_DIR, ComAddressUtil.SD_FORMAL);
		// An empty local version is compared as "0", so a device whose version cannot be read is
		// measured against that baseline.
		return DownLoadUpdataImpl.compareVersion(remote, TextUtils.isEmpty(local) ? "0" : local) > 0;
	}

	private void showDialog(Activity activity, VersionRep rep, int state, ICallBack<String> callBack) {
		// A missing or finishing activity cannot host a dialog, so the caller gets fail(null)
		// instead.
		if (activity == null || activity.isFinishing()) {
			if (callBack != null) {
				callBack.fail(null);
			}
			return;
		}
		H5UpDataUtil util = new H5UpDataUtil(activity);
		// From here the caller's callback goes to H5UpDataUtil; this method itself makes no call
		// on it.
		util.setOperateCallBack(callBack);
		util.initView(rep, state);
	}

	private void failed(Activity activity, String webUrl, String errorMessage, ICallBack<String> callBack) {
		if (popUp && activity != null && !TextUtils.isEmpty(errorMessage)) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
		// The online page opens only with a non-empty webUrl and a live activity, and
		// callBack.fail is still called afterwards even when the page was opened.
		if (!TextUtils.isEmpty(webUrl) && activity != null && !activity.isFinishing()) {
			JHWebReflection.startJHWebview(activity, new JHWebViewData(webUrl, null));
		}
		if (callBack != null) {
			callBack.fail(errorMessage);
		}
	}
}
