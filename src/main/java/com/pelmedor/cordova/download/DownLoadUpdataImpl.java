/*
 * Checks whether a newer web bundle exists. It shows a wait dialog and queues a VersionTask that
 * uses VersionServiceImplOA. The callback compares the server version with the local www version.
 * If the server version is higher, H5UpDataUtil opens with the response and the caller's
 * fromWhere. Otherwise a no-new-version prompt appears, and a failure shows a toast.
 */
package com.pelmedor.cordova.download;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.ProgressDialogUtil;
import com.pelmedor.cordova.core.IDialogCancleListener;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.serviceImpl.VersionServiceImplOA;
import com.pelmedor.cordova.task.VersionTask;
import com.pelmedor.cordova.view.NoNewVersionPrompt;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;

public class DownLoadUpdataImpl implements IgetDownLoadUpData {

	private static final String VERSION_PREFIX_UPPER = "V";
	private static final String VERSION_PREFIX_LOWER = "v";
	private static final String ZERO = "0";

	@Override
	public void getDownLoadUpdata(final Activity context,int fromWhere) {
		
		final ProgressDialogUtil dialogUtil = new ProgressDialogUtil();
		dialogUtil.getProgressDialog(context, context.getString(R.string.pleaseWait),
				new IDialogCancleListener() {
			@Override
			public void onCancle() {
				dialogUtil.dialogDestory();
			}
		}).show();
		
		IVersionService vService = new VersionServiceImplOA();
		IVersionCallBack callBack = new IVersionCallBack() {
			@Override
			public void success(String versionRep) {
				dialogUtil.dialogDismiss();
				// Uses the cached version or www/version.txt in internal storage. It is null when
				// neither exists.
				String localVersion = CordovaVersionUtil.getVersion(ComAddressUtil.ASSETS_DIR,ComAddressUtil.SD_FORMAL);
				
				// null becomes "0", so a server version such as "1.0.0" counts as newer.
				if(localVersion==null){
					localVersion = ZERO;
				}
				VersionRep rep = GsonUtil.parseMessage(versionRep, VersionRep.class);
				String compVersion = rep.getVersion();
				// 去掉版本号前的"V"/"v"前缀
				if(compVersion.contains(VERSION_PREFIX_UPPER)||compVersion.contains(VERSION_PREFIX_LOWER)){
					// The first character is dropped whenever a "V" or "v" appears anywhere, e.g.
					// "V1.2.3" becomes "1.2.3".
					compVersion = compVersion.substring(1);
				}
				
				// The activity may have finished while the task ran, so dialogs open only on a
				// live one.
				if(context != null && !context.isFinishing()){
					if (compareVersion(compVersion, localVersion) > 0) {
						H5UpDataUtil h5UpDataUtil = new H5UpDataUtil(context);
						h5UpDataUtil.initView(rep,fromWhere);
					} else {
						NoNewVersionPrompt.dialog(context);
					}
				}
				
			}

			@Override
			public void fail(String errorMessage) {
				dialogUtil.dialogDismiss();
				Context context = AppSystem.getInstance().getContext();
				if (context != null) {
					// Messages that start with "OA" are shown as they are; any other failure shows
					// the generic version_fail string.
					if (errorMessage.startsWith("OA")) {
						Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context,
								context.getString(R.string.version_fail),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		VersionTask versionTask = new VersionTask(vService, callBack);
		JHTaskExecutor.getInstance().addTask(versionTask);
	}

	/**
	 * 逐段比较版本号（"1.2.10"低于"1.3.0"）：每段跳过开头的非数字后取其数字，没有数字或缺少的段按0。
	 * 大于0表示v1较新
	 */
	public static int compareVersion(String v1, String v2) {
		String[] a = v1.split("\\."), b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Each segment drops leading non-digits and zeros and keeps the first run of digits,
			// e.g. "b012x" gives "12". A segment of "0" gives "", the same as a missing segment.
			String x = i < a.length ? a[i].replaceFirst("^\\D*0*(\\d*).*$", "$1") : "";
			String y = i < b.length ? b[i].replaceFirst("^\\D*0*(\\d*).*$", "$1") : "";
			// With leading zeros gone, a longer run of digits is the bigger number, so length
			// decides first and a plain string compare breaks ties, with no int parsing. For
			// example, "10" against "9" gives 1, and for "1.2.10" against "1.3.0" the second
			// segments give "2" minus "3", which is -1.
			int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

}
