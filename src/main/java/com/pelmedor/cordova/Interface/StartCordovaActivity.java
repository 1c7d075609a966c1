/*
 * Opens a local H5 page in JHCordovaActivity after making sure the component's files have been
 * copied or updated. startCordovaActivity stores the URLs and title and shows a wait dialog. For
 * the login page it first goes through the SVPN component when one is installed but not connected,
 * and an SVPNConnectEvent resumes the flow later. startCordova reads copy status from
 * CopyStatusManager and then opens the page, queues a ResourcesTask, or asks
 * ResourcesUpdateServiceImpl to fetch the files. Copy and update results come back through
 * onCompleted, onFaild, onAllCompleted, success and fail, and each checks the remembered
 * componentName. One shared instance holds all this state, so a new start overwrites the previous
 * start's fields.
 */
package com.pelmedor.cordova.Interface;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.callback.ICallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.ProgressDialogUtil;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.cordova.core.IDialogCancleListener;
import com.pelmedor.cordova.download.DownLoadUpdataImpl;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.serviceImpl.ResourcesUpdateServiceImpl;
import com.pelmedor.cordova.task.ResourcesTask;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;

public class StartCordovaActivity implements IStartCordovaActivity, ICopyFileCallBack,ICallBack<String> {

	
	/**
	 * Created lazily by getInstance, without locking. It registers with the event bus and the copy
	 * controller when it is created, and again on every start.
	 */
	private static StartCordovaActivity inst;
	
	private Activity mActivity;
	private String localUrl; // 本地url
	private String webUrl;
	private String titleName; //标题栏显示

	
	private String componentName; // 组件名
	/**
	 * Set when onCompleted or onFaild handles the current component. Once it is true,
	 * onAllCompleted does nothing.
	 */
	private boolean alreadyLoadUrl;
	
	private ProgressDialogUtil dialogUtil;
	/**
	 * The copy-status value meaning "copying". The other two states, 0 and 2, are compared as
	 * plain literals.
	 */
	public static final int COPYING = 1;
	
	public static StartCordovaActivity getInstance() {
		if (inst == null) {
			inst = new StartCordovaActivity();
			EventControler.getDefault().register(inst);
			ComFilesCopyControl.getInstance().register(inst);
		}
		return inst;
	}

	@Override
	public void startCordovaActivity(Activity act, String localUrl, String titleName, String webUrl) {
		if (act == null) {
			return;
		}
		mActivity = act;
		// Registering again here re-attaches the instance after a MainDestroyEvent or a dialog
		// cancel has unregistered it.
		EventControler.getDefault().register(this);
		ComFilesCopyControl.getInstance().register(this);
		this.localUrl = localUrl;
		this.webUrl = webUrl;
		this.titleName = titleName;

		showDialog(act);

		// Only URLs that contain the login page path go through the SVPN check. If no SVPN
		// implementation is found, or it is already connected, the page opens at once. Otherwise
		// the stored account is used to log in, or a login dialog is shown if none is stored, and
		// the start waits for SVPNConnectEvent.
		if (!TextUtils.isEmpty(localUrl) && localUrl.contains("OAPlus/view/login/login.html?")) {
			SVPNInterface svpnInterface = (SVPNInterface) ImplerControl
					.getInstance().getImpl("SVPNComponent",
							"SVPNInterface", null);
			if (svpnInterface != null) {
				if (svpnInterface.SVPNisConnect()) {
					startCordova();
				} else {
					String userName = svpnInterface.getSVPNAccount(act);
					String password = svpnInterface.getSVPNPsd(act);
					if (!TextUtils.isEmpty(userName)
							&& !TextUtils.isEmpty(password)) {
						svpnInterface.SVPNGotoLogin(userName, password, act);
					} else {
						svpnInterface.SVPNLoginDialogShow(act);
					}
				}
				
			} else {
				startCordova();
			}
		} else {
			startCordova();
		}
	}

	/**
	 * 开启h5
	 */
	private void startCordova() {
		// The component name is taken from the local URL. When none is found, the base www
		// component is assumed.
		componentName = CordovaFileUtil.getComNameByUrl(localUrl);
		if (TextUtils.isEmpty(componentName)) {
			componentName = "www";
		}
		int allComCopyStatus = CopyStatusManager.getInstance()
				.getAllComCopyStatus();
		int comCopyStatus = CopyStatusManager.getInstance().getComCopyStatus(
				componentName);
		/** 0为没拷贝  1为拷贝中  2拷贝完成*/
		if (allComCopyStatus == COPYING) {
			// While a global copy is still running, a component that is already copied opens now.
			// Otherwise nothing happens here, and the copy callbacks finish the flow.
			if (comCopyStatus == 2) {
				onCompleted(componentName,false);
			}
		} else if(allComCopyStatus == 0){
			// Nothing has been copied yet, so the copy task is queued and the result is awaited
			// through the copy callbacks.
			JHTaskExecutor.getInstance().addTask(ResourcesTask.newInstance());
		}else if (allComCopyStatus == 2) {
			if (comCopyStatus == 2) {
				
				onCompleted(componentName,false);
			} else {
				if (componentName.equals("www")) {
					// For www after all copying is done, isUpdate stays true unless the versions
					// compare. No stored update info, an empty version, or an exception in the
					// comparison all keep it true and trigger an update. compareVersion > 0
					// (remote newer than local) also updates. Any other result marks www as copied
					// and opens it.
					boolean isUpdate = true;
					String version = VersionManager.getInstance().getUpdateInfo(
							"www");
					if (!TextUtils.isEmpty(version)) {
						VersionRep rep = GsonUtil.parseMessage(version,
								VersionRep.class);
						if (rep != null) {
							String localWwwVersion = CordovaVersionUtil
									.getLocalVersion(ComAddressUtil.SD_FORMAL);
							String oaInfoVersion = rep.getVersion();
							if (!TextUtils.isEmpty(oaInfoVersion)
									&& !TextUtils.isEmpty(localWwwVersion)) {
								try {
									if (DownLoadUpdataImpl.compareVersion(oaInfoVersion, localWwwVersion) > 0) {
										isUpdate = true;
									}else {
										isUpdate = false;
										CopyStatusManager.getInstance().saveComCopyStatus(
												"www", 2);
										onCompleted(componentName,false);
									}
								} catch (Exception e) {

								}
							}
						}
					}
					if (isUpdate) {
						ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
						resourcesUpdateService.updateWithH5NotExist(mActivity,
								componentName, null, this);
					}

				} else {
					// Any other component that still isn't copied after the full copy goes
					// straight to the failure path, with no message.
					onFaild(componentName, null, false);
				}
			}
		}
	}

	/**
	 * 显示dialog
	 */
	private void showDialog(Activity act) {
		if (dialogUtil == null) {
			dialogUtil = new ProgressDialogUtil();
		}
		// Cancelling the dialog stops copy notifications to this instance and destroys the dialog,
		// so a later copy result can't open the page. The event-bus registration stays.
		ProgressDialog dialog = dialogUtil.getProgressDialog(act,
				act.getString(R.string.pleaseWait),
				new IDialogCancleListener() {
					@Override
					public void onCancle() {
						ComFilesCopyControl.getInstance().unRegister(StartCordovaActivity.this);
						dialogUtil.dialogDestory();
					}
				});
		if (!dialog.isShowing() && act != null && !act.isFinishing()) {
			dialog.show();
		}
	}
	
	/**
	 * 主界面销毁时注销监听并销毁对话框
	 */
	public void onEventMainThread(MainDestroyEvent event) {
		// inst is kept after unregistering, so the next start call registers the same object
		// again.
		EventControler.getDefault().unregister(this);
		ComFilesCopyControl.getInstance().unRegister(this);
		if (dialogUtil != null) {
			dialogUtil.dialogDestory();
		}
	}
	
	@Override
	public void onCompleted(String componentName, boolean isFromUpdate) {

	    System.out.println("5555:我已经收到通知");
		// Results for any component other than the one chosen in startCordova are ignored.
		if (!TextUtils.isEmpty(this.componentName)
				&& !TextUtils.isEmpty(componentName)
				&& this.componentName.equals(componentName)) {
			System.out.println("5555:我已经收到通知，且组件相同");
			dialogUtil.dialogDismiss();
			alreadyLoadUrl = true;
			final String newlaunchUrl = ComAddressUtil
					.changeAssetsUrlToSDCardUrl(localUrl);
			String newsLocation = newlaunchUrl.replace("file:///", "");
			int loc = newsLocation.indexOf("?");
			// 去掉参数部分得到文件路径
			String path = loc >= 0 ? newsLocation.substring(0, loc) : newsLocation;
			boolean isExist = CordovaFileUtil.isSDCardFileExist(path);
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			if (isExist) {
				// For www when this call did not come from an update, the page opens only after
				// updateWithH5Exist reports success. Its fail callback does nothing, and the
				// dialog was already dismissed above.
				if (this.componentName.equals("www") && !isFromUpdate) { // OAPlus组件
					resourcesUpdateService.updateWithH5Exist(mActivity,
							componentName, new ICallBack<String>() {

								@Override
								public void success(boolean isApkMust) {
									JHCordovaActivity.startCordovaActivity(mActivity, newlaunchUrl, titleName);
								}

								@Override
								public void fail(String error) {

								}

							});
				} else { // 其他普通组件
					JHCordovaActivity.startCordovaActivity(mActivity, newlaunchUrl, titleName);
				}

			} else {
				// A missing www page that did not come from an update triggers a fetch that also
				// passes webUrl. A missing page of any other component shows a load-failure toast.
				if (this.componentName.equals("www") && !isFromUpdate) { // OAPlus组件
					resourcesUpdateService.updateWithH5NotExist(mActivity,
							componentName, webUrl, this);
				} else {
					Toast.makeText(mActivity,"加载失败",Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onFaild(String componentName, String errorMsg,
			boolean isFromUpdate) {
		
		// Failures with isFromUpdate true, or for another component, are ignored here.
		if (!TextUtils.isEmpty(this.componentName)
				&& this.componentName.equals(componentName) && !isFromUpdate) {
			alreadyLoadUrl = true;
			dialogUtil.dialogDismiss();
			boolean isfinished = false;		
			// This checks the status of www even when the failing component is a different one.
			// Once www is copied, the failure ends with an error toast. Before that, only www
			// retries the fetch, this time with setPopUp(true).
			int comCopyStatus = CopyStatusManager.getInstance().getComCopyStatus(
					"www");
			/** 0为没拷贝  1为拷贝中  2拷贝完成*/
			if (comCopyStatus == 2) {
				isfinished = true;
			} else {
				isfinished = false;
			}
			if (isfinished) {
				Toast.makeText(mActivity,"此栏目异常",Toast.LENGTH_SHORT).show();
			} else {
				if (this.componentName.equals("www")) {
					ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
					resourcesUpdateService.setPopUp(true);
					resourcesUpdateService.updateWithH5NotExist(mActivity,
							componentName, webUrl, this);
				}
			}
		}
	}

	@Override
	public void onAllCompleted() {
		// Handles a start that no earlier callback served, once all components have finished
		// copying. A copied component opens, an uncopied www is fetched, and any other component
		// stops silently with the dialog closed.
		if (!alreadyLoadUrl) {
			if (dialogUtil != null) {
				dialogUtil.dialogDismiss();
			}
			
			int comCopyStatus = CopyStatusManager.getInstance().getComCopyStatus(
					componentName);
			/** 0为没拷贝  1为拷贝中  2拷贝完成*/
			if (comCopyStatus == 2) {
				onCompleted(componentName,false);
			} else {
				if (!TextUtils.isEmpty(componentName)) {
					if (componentName.equals("www")) {
						ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
						resourcesUpdateService.updateWithH5NotExist(
								mActivity, componentName, null, this);
					}
				}
			}
		}
	}

	/**
	 * The result of update requests that were given this instance as their callback. Success and
	 * failure both just close the wait dialog.
	 */
	@Override
	public void success(boolean isApkMust) {
		dialogUtil.dialogDismiss();
	}

	@Override
	public void fail(String error) {
		dialogUtil.dialogDismiss();
	}
	
	public void onEventMainThread(SVPNConnectEvent event) {
		// A successful SVPN connection shows the dialog again and resumes the start with the
		// stored activity and URLs. A failed connection only closes the dialog.
		if(event.isSuccess()){
			showDialog(mActivity);
			startCordova();
		}
		else{
			dialogUtil.dialogDismiss();
		}
	}


}
