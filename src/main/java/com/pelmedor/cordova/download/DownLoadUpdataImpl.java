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

	private static final String versonNumber1 = "V";
	private static final String versonNumber2 = "v";
	private static final String ZERO = "0";

	@Override
	public void getDownLoadUpdata(final Activity context,int fromWhere) {
		
		ProgressDialogUtil dialogUtil = new ProgressDialogUtil();
		// These final copies let the anonymous listeners use the same dialog.
		final ProgressDialogUtil dialogUtils = dialogUtil;
		dialogUtil.getProgressDialog(context, context.getString(R.string.pleaseWait),
				new IDialogCancleListener() {
			@Override
			public void onCancle() {
				dialogUtils.dialogDestory();
			}
		}).show();
		
		final int type = fromWhere;
		
		IVersionService vService = new VersionServiceImplOA();
		final ProgressDialogUtil dialogUtil1 = dialogUtil;
		IVersionCallBack callBack = new IVersionCallBack() {
			@Override
			public void success(String versionRep) {
				dialogUtil1.dialogDismiss();
				String localVersion = CordovaVersionUtil.getVersion(ComAddressUtil.ASSETS_DIR,ComAddressUtil.SD_FORMAL);
				
				// A null local version counts as "0", so any numeric remote version is newer.
				if(localVersion==null){
					localVersion = ZERO;
				}else{
					// Dots are dropped before comparing, so "1.2.3" becomes 123.
					localVersion = localVersion.replace(".", "");
				}
				VersionRep rep = GsonUtil.parseMessage(versionRep, VersionRep.class);
				String compVersion = rep.getVersion();
				compVersion = compVersion.replace(".", "");
				// 去掉版本号前的"V"/"v"前缀
				if(compVersion.contains(versonNumber1)||compVersion.contains(versonNumber2)){
					compVersion = compVersion.substring(1);
				}
				// Both strings must be plain digits by now, or valueOf throws
				// NumberFormatException.
				int aa = Integer.valueOf(localVersion);
				int bb = Integer.valueOf(compVersion);
				
				// The reply may come after the activity has closed, and then no dialog is shown.
				if(context != null && !context.isFinishing()){
					// Only a strictly higher remote number opens the update view. An equal number
					// shows the no-new-version prompt.
					if (bb > aa) {
						H5UpDataUtil h5UpDataUtil = new H5UpDataUtil(context);
						h5UpDataUtil.initView(rep,type);
					} else {
						NoNewVersionPrompt.dialog(context);
					}
				}
				
			}

			@Override
			public void fail(String errorMessage) {
				dialogUtil1.dialogDismiss();
				// This local hides the activity parameter, so the toast uses the application
				// context.
				Context context = AppSystem.getInstance().getContext();
				if (context != null) {
					// Messages starting with "OA" are shown as they are. Any other failure shows
					// the generic version_fail text.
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
		// The request runs on the task executor. Both callbacks dismiss the progress dialog first.
		VersionTask versionTask = new VersionTask(vService, callBack);
		JHTaskExecutor.getInstance().addTask(versionTask);
	}

}
