/*
 * Offers to download an updated "www" web bundle in a bottom dialog, then downloads it as a zip,
 * unzips it into a temporary directory and copies it into the formal directory, showing each stage
 * in the dialog. initView must run first: it picks the download URL, stores the VersionRep,
 * inflates the layout and wires the buttons through getView and onClick. The download button
 * starts a DownloadService task. Its listener hands the saved zip to CordovaZipUtil together with
 * the handler. The handler then reacts to unzip start, progress, end and failure messages, plus
 * the 1001/1002 results posted by a background copy thread, updating copy status, the saved
 * version and ComFilesCopyControl.
 */
package com.pelmedor.cordova.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.login.callback.ICallBack;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.CordovaZipUtil;
import com.pelmedor.cordova.common.UpdateAddressUtil;
import com.pelmedor.cordova.dto.UnZipFile;
import com.pelmedor.cordova.dto.VersionRep;

import java.io.File;

/**
 * h5更新工具类
 *
 */
public class H5UpDataUtil {

	private Activity mcontext;
	private TextView version_message_tv,download_fail_tv,fail_tv,textmessage_tv,saylater_tv,download_tv,cancle_finished_tv,colse_fail_tv,install_message,download_text_tv,precent_tv,error_prompt;
	private ProgressBar download_progress;
	private LinearLayout error_layout,download_ll,progress_ll,download_fail_ll;
	private VersionRep versionRep;
	private Dialog dialog;
	/**
	 * Total size from setDownAllSize; it stays 0 until the download reports it, and while it is 0
	 * progress updates are skipped.
	 */
	private float allSize;
	/**
	 * Default download URL; initView replaces it through resouceUrl when an OA version URL is
	 * configured.
	 */
	private String requestUrlNew = AddressConfig.getInstance().getAddress("OADownloadAddress") + "jc6/service/login/oaplusRangeDownload";
	private String resouceUrl;
	/**
	 * Becomes true only in the 1001 copy-success branch; it decides whether the finish button
	 * notifies ComFilesCopyControl or calls mCallBack.
	 */
	private boolean isUpdateSuccess = false;
	/**
	 * 这是远程下载专用
	 */
	private String localDownloadUrl = ComAddressUtil.SD_DOWNLOAD + "www.zip";
	
	/**
	 * Optional; every use is null-checked, so leaving it unset simply skips the callback.
	 */
	private ICallBack<String> mCallBack;
	/**
	 * Kept in a field so the retry button in downLoadFailDeal restarts the task with the same
	 * listener.
	 */
	private DownloadListener listener;
	
	public H5UpDataUtil (Activity context){
		mcontext = context;
		resouceUrl = requestUrlNew;
	}
	/**
	 * 设置回调
	 * @param callBack
	 */
	public void setOperateCallBack(ICallBack<String> callBack){
		mCallBack = callBack;
	}
	/**
	 * 初始化dialog，展示界面
	 */
	public void initView(VersionRep versionRep,int state){
		// If getOAVersionURL returns a non-empty base, the URL becomes base +
		// versionRep.getPath(); otherwise the default from requestUrlNew stays.
		String url = UpdateAddressUtil.getOAVersionURL();
		if(!TextUtils.isEmpty(url)){
			resouceUrl = url + versionRep.getPath();
		}
		this.versionRep = versionRep;
		// Later code (downLoadFailDeal, handler) reads its strings through AppSystem's context, so
		// it is set here before any of that can run.
		AppSystem.getInstance().setContext(mcontext);
		View view = View.inflate(mcontext,
				R.layout.dialog_h5localtion, null);
		// getView reads versionRep, so the assignment above must come first.
		getView(view,state);
		dialog = new Dialog(mcontext, R.style.Theme_Transparent);
		dialog.setContentView(view);
		dialog.show();

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = window.getWindowManager().getDefaultDisplay()
				.getWidth();// 设置宽度
		dialog.getWindow().setAttributes(lp);
		// Not cancelable: only the dialog's own buttons can dismiss it.
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 初始化界面控件
	 * @param view
	 */
	private void getView(View view, int state) {
		Context context = view.getContext();
		version_message_tv = (TextView) view.findViewById(R.id.version_message_tv);
		String localVersion = CordovaVersionUtil.getVersion("www", ComAddressUtil.SD_FORMAL);
		// With no local version found, the prompt shows "0.0.0" as the current version.
		if(localVersion == null){
			localVersion = "0.0.0";
		}
		version_message_tv.setText(context.getString(R.string.current_version) + localVersion+ context.getString(R.string.current_version_to)+versionRep.getVersion());
		install_message = (TextView) view.findViewById(R.id.install_message);
		error_prompt =(TextView) view.findViewById(R.id.error_prompt);
		error_layout= (LinearLayout) view.findViewById(R.id.error_layout);
		textmessage_tv = (TextView) view.findViewById(R.id.textmessage_tv);
		progress_ll =(LinearLayout) view.findViewById(R.id.progress_ll);
		download_progress = (ProgressBar) view.findViewById(R.id.download_progress);
		download_ll = (LinearLayout) view.findViewById(R.id.download_ll);
		saylater_tv = (TextView) view.findViewById(R.id.saylater_tv);
		download_tv = (TextView) view.findViewById(R.id.download_tv);
		download_fail_ll = (LinearLayout) view.findViewById(R.id.download_failed_ll);
		colse_fail_tv = (TextView) view.findViewById(R.id.colse_fail_tv);
		download_fail_tv = (TextView) view.findViewById(R.id.download_fail_tv);
		download_text_tv = (TextView) view.findViewById(R.id.download_text_tv);
		fail_tv = (TextView) view.findViewById(R.id.fail_tv);
		precent_tv = (TextView) view.findViewById(R.id.precent_tv);
		cancle_finished_tv = (TextView) view.findViewById(R.id.cancle_finished_tv);
		// State 2 shows the update prompt and state 1 the download prompt; any other state keeps
		// the layout's own text. The size is printed in megabytes.
		if(state == 2){
			textmessage_tv.setText(context.getString(R.string.whether_update)+versionRep.getFileSize()+"M）？");
		}else if(state == 1){
			textmessage_tv.setText(context.getString(R.string.whether_download)+versionRep.getFileSize()+"M）？");
		}
		textmessage_tv.setVisibility(View.VISIBLE);
		progress_ll.setVisibility(View.GONE);
		download_ll.setVisibility(View.VISIBLE);
		cancle_finished_tv.setVisibility(View.GONE);
		onClick();
	}
	/**
	 * 绑定监听事件
	 */
	private void onClick(){
		cancle_finished_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				System.out.println("5555:我点击了完成按钮");
				// After a successful copy the finish button notifies success for "www"; in every
				// other case, including after a failure when the button reads "关闭", it calls
				// mCallBack.success(true). Both paths then stop the download and delete the zip
				// and the temporary www directory.
				if(isUpdateSuccess)
				{
					System.out.println("5555:我已经发了通知");
					ComFilesCopyControl.getInstance().notifySuccess("www", true);
				}
				else if(mCallBack != null){
					mCallBack.success(true);
				}
				DownloadService.getInstance().stopDownload(resouceUrl);
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_DOWNLOAD+"www.zip"));
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_TEMPORARY+"www"));
			}
		});
		saylater_tv.setOnClickListener(new OnClickListener() {
            
			@Override
			public void onClick(View v) {
				// Cleared both here and when the user chooses to download.
				Constant.menuFirst = false;
				dialog.dismiss();
				if(mCallBack != null){
					mCallBack.success(true);
				}
			}
		});
		download_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Constant.menuFirst = false;
				version_message_tv.setVisibility(View.GONE);
				textmessage_tv.setVisibility(View.GONE);
				progress_ll.setVisibility(View.VISIBLE);
				download_ll.setVisibility(View.GONE);
				cancle_finished_tv.setVisibility(View.VISIBLE);
				listener = new DownloadListener() {
					
					@Override
					public void success(String srcUrl, String saveLocation) {
						// Status 1 marks the component as in progress before unzipping; the
						// handler later sets 2 on success or 0 on failure.
						CopyStatusManager.getInstance().saveComCopyStatus("www", 1);
						CopyStatusManager.getInstance().saveAllComCopyStatus(1);
						UnZipFile uzFile = new UnZipFile();
						uzFile.setComName("www");
						uzFile.setHandler(handler);
						uzFile.setTargetDir(ComAddressUtil.SD_TEMPORARY);
						uzFile.setZipFile(new File(saveLocation));
						CordovaZipUtil.getInstance().addUnZipFile(uzFile);
						
					}
					
					@Override
					public void setDownloadedSize(float downloadedSize) {
						// The guard avoids dividing by zero before the total is known; for
						// example, 512 of 2048 gives 25 on the bar and "25%".
						if(allSize > 0){
							download_progress.setProgress((int) ((downloadedSize *100) / allSize));
							precent_tv.setText((int) (downloadedSize * 100 / allSize)+"%");
						}
					}
					
					@Override
					public void setDownAllSize(float downLoadAllSize) {
						allSize = downLoadAllSize;
					}
					
					@Override
					public void failed(String srcUrl, Exception e) {
						// Passes the field, so a retry reuses this same listener instance.
						downLoadFailDeal(listener);
					}
				};
				File file = new File(ComAddressUtil.SD_DOWNLOAD);
				file.mkdirs();
				CordovaFileUtil.deleteFiles(file);
				DownloadService.getInstance().executeAdvanceDownloadTask(resouceUrl,localDownloadUrl, listener);
			}
		});
	}
	/**
	 * 下载失败页面切换，用户可以关闭或继续下载
	 * @param listener
	 */
	private void downLoadFailDeal(final DownloadListener listener){
		Context context = AppSystem.getInstance().getContext();
		error_layout.setVisibility(View.VISIBLE);
		error_prompt.setText(context.getString(R.string.download_error));
		progress_ll.setVisibility(View.GONE);
		fail_tv.setVisibility(View.VISIBLE);
		fail_tv.setText("网络不给力，下载出现问题啦，您可以“关闭”后重新下载或“继续下载”");
		cancle_finished_tv.setVisibility(View.GONE);
		download_fail_ll.setVisibility(View.VISIBLE);
		// These listeners are set again on each failure. Close stops the download and deletes the
		// whole download directory without calling mCallBack.
		colse_fail_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				DownloadService.getInstance().stopDownload(resouceUrl);
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_DOWNLOAD));
			}
		});
		download_fail_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progress_ll.setVisibility(View.VISIBLE);
				error_layout.setVisibility(View.GONE);
				fail_tv.setVisibility(View.GONE);
				download_fail_ll.setVisibility(View.GONE);
				cancle_finished_tv.setVisibility(View.VISIBLE);
				// Retries with the same URL, destination and listener, so progress and success
				// keep using the callbacks defined in onClick.
				DownloadService.getInstance().executeAdvanceDownloadTask(resouceUrl, localDownloadUrl, listener);
			}
		});
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object.
	 * Construction must therefore happen on a thread with a Looper, and because the handler
	 * updates views, that is the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Context context = AppSystem.getInstance().getContext();
			switch (msg.what) {
			//解压失败
			case CordovaZipUtil.UNZIP_FAIL:
				error_layout.setVisibility(View.VISIBLE);
				error_prompt.setText(context.getString(R.string.install_abnormal));
				progress_ll.setVisibility(View.GONE);
				fail_tv.setVisibility(View.VISIBLE);
				fail_tv.setText("安装过程传出现了小问题，请您“关闭”后重新下载安装");
				cancle_finished_tv.setText("关闭");
				CopyStatusManager.getInstance().saveComCopyStatus("www", 0);
				CopyStatusManager.getInstance().saveAllComCopyStatus(2);
				ComFilesCopyControl.getInstance().notifyFail("www", "解压失败", true);
				break;
			//解压完成，开始复制到正式目录
			case CordovaZipUtil.UNZIP_END:
				// The copy runs off the handler's thread. Its result comes back as message 1001 or
				// 1002, so the view changes still happen on the handler's thread.
				Thread copyRun = new Thread(new Runnable() {
					@Override
					public void run() {
						if(CordovaFileUtil.copyFile(ComAddressUtil.SD_TEMPORARY+"www"+"/", ComAddressUtil.SD_FORMAL,"www")){
							handler.sendEmptyMessage(1001);
						}
						else{
							handler.sendEmptyMessage(1002);
						}
					}
				});
				copyRun.start();
				break;
			// 正常情况下展示progressBar
			case CordovaZipUtil.UNZIP_PROGRESS:
				Bundle b = msg.getData();
				download_progress.setProgress(b.getInt("PERCENT"));
				// The display is held at 99% during installation; "100%" appears only after the
				// copy succeeds.
				if(b.getInt("PERCENT") > 99){
					precent_tv.setText("99%");
				}else{
					precent_tv.setText(b.getInt("PERCENT")+"%");
				}
				break;
			//复制失败
			case 1002:
				// Component status 0 and overall status 2 are saved before the failure is
				// reported, the same pair the unzip-failure branch writes.
				CopyStatusManager.getInstance().saveComCopyStatus("www", 0);
				CopyStatusManager.getInstance().saveAllComCopyStatus(2);
				ComFilesCopyControl.getInstance().notifyFail("www", "拷贝失败", true);
				error_layout.setVisibility(View.VISIBLE);
				error_prompt.setText(context.getString(R.string.install_abnormal));
				progress_ll.setVisibility(View.GONE);
				fail_tv.setVisibility(View.VISIBLE);
				fail_tv.setText("安装过程中出现了小问题，请您“关闭”后重新下载安装");
				cancle_finished_tv.setText("关闭");
				break;
			//复制成功
			case 1001:
				// Recording status 2 and the new version marks the bundle as installed. Setting
				// 102 fills the bar, whose maximum was raised to 102 at unzip start.
				CopyStatusManager.getInstance().saveComCopyStatus("www", 2);
				CopyStatusManager.getInstance().saveAllComCopyStatus(2);
				VersionManager.getInstance().saveVersion("www", versionRep.getVersion());
				install_message.setVisibility(View.GONE);
				download_progress.setProgress(102);
				precent_tv.setText("100%");
				cancle_finished_tv.setText("完成");
				isUpdateSuccess = true;
				break;
			case CordovaZipUtil.UNZIP_START:
				download_text_tv.setText("安装");
				// The maximum becomes 102, so unzip percentages up to 100 leave the bar slightly
				// short until the copy-success step fills it.
				download_progress.setMax(102);
				install_message.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
}
