package com.pelmedor.cordova.serviceImpl;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.CordovaZipUtil;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.UnZipFile;
import com.pelmedor.cordova.task.VersionTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Copies the asset zips to the SD card and unpacks them, one at a time. */
public class ResourcesServiceImpl {
	/*** zip文件的数量*/
	private int zipFileSize = 0;
	private final int COPY_OK = 1001;
	private final int COPY_FAIL = 1002;
	private boolean wwwZipExist = false;
    /**
     * Queue consumed from the front by execCopy. zipFileSize keeps the original count, so execCopy
     * can tell when it is on its first entry.
     */
    List<String> copyFiles;
	public ResourcesServiceImpl() {
		copyFiles = new ArrayList<String>();
	}

	public void execute() {
		getZipFilesName();
		if (!wwwZipExist) {
			VersionManager.getInstance()
					.setNeedUpdate("www", true);
			getOAUpdateInfo();
		}
		execCopy();

	}

	/** 获取assents/www目录下的所有ZIP文件名 */
	private void getZipFilesName() {
		String zipName_Cordova = "cordova.zip";
		String zipName_OA = "www.zip";
		AssetManager asm = AppSystem.getInstance().getContext().getAssets();
		try {
			int index_oa = -1;
		    int index_cordova = -1;
			String names[] = asm.list("www");
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(zipName_OA)) {
					index_oa = i;
				} else if (names[i].equals(zipName_Cordova)) {
					index_cordova = i;
				}
			}

			if (index_cordova != -1) {
				zipFileSize++;
				copyFiles.add(zipName_Cordova);
			}

			if (index_oa != -1) {
				wwwZipExist = true;
				zipFileSize++;
				copyFiles.add(zipName_OA);
			}

			// The second pass skips the two indexes already queued, so neither zip is added twice.
			for (int i = 0; i < names.length; i++) {
				if (i != index_cordova && i != index_oa) {
					if (names[i].endsWith(".zip")) {
						zipFileSize++;
						copyFiles.add(names[i]);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/** 拷贝文件 */
	private void execCopy() {
		if (copyFiles.size() == 0) {
			statusChangeForCopyAllCompleted();
		} else {
			// The sizes match only before the first removal, so the all-start status is saved once
			// per run.
			if (copyFiles.size() == zipFileSize) {
				statusChangeForCopyAllStart();
			}
			String fZipName = copyFiles.get(0);
			String fComName = fZipName.substring(0, fZipName.length() - 4);
			// The head is removed before copying because completion calls execCopy again. A
			// skipped copy completes synchronously, so skipped entries recurse straight down the
			// queue.
			copyFiles.remove(0);

			copyFiles("www", fComName, fZipName);
		}
	}

	/*** 拷贝zip文件的到sd卡，解析生成相应的文件 */
	private void copyFiles(String assetsDir, String comName,
			final String zipName) {
		String[] FilesCordova = {"cordova-js-src", "cordova.js", "cordova_plugins.js"};
		statusChangeForCopyStart(comName);
		// A marker path decides whether the component is already on the SD card:
		// Constant.FilesOA[2] for www, cordova-js-src for cordova, and the component's own folder
		// otherwise.
		String oldFileName = comName;
		if (comName.equals("www")) {
			oldFileName = Constant.FilesOA[2];
		} else if (comName.equals("cordova")) {
			oldFileName = FilesCordova[0];
		}
		boolean isSDCardFilsExist = CordovaFileUtil
				.isSDCardFileExist(ComAddressUtil.SD_FORMAL + oldFileName);

		String curAppVersion = AppSystem.getInstance().getVersionCode();
		String cacheAppVersion = CopyStatusManager.getInstance().getCopyAPPVersion();
		boolean isNeedCopy = true;
		if (isSDCardFilsExist) {
			// The cached version is written only when the whole queue completes, so a version
			// change forces every existing component to be deleted and copied again.
			if (!TextUtils.isEmpty(cacheAppVersion) && cacheAppVersion.equals(curAppVersion)) {
					statusChangeForCopyCompleted(comName);
					isNeedCopy = false;
			} else {
				if (comName.equals("www")) {
					for (int i = 0; i < Constant.FilesOA.length; i++) {
						File file = new File(ComAddressUtil.SD_FORMAL
								+ Constant.FilesOA[i]);
						CordovaFileUtil.deleteFiles(file);
					}
				}else if(comName.equals("cordova")){
					for (int i = 0; i < FilesCordova.length; i++) {
						File file = new File(ComAddressUtil.SD_FORMAL
								+ FilesCordova[i]);
						CordovaFileUtil.deleteFiles(file);
					}
					
				} else {
					// 删除文件夹下面的所有文件
					File file = new File(ComAddressUtil.SD_FORMAL + comName);
					CordovaFileUtil.deleteFiles(file);
				}
			}
		}
		if(isNeedCopy){
			try {
				// The zip goes to SD_ZIP and is unpacked into SD_TEMPORARY. The handler set here
				// is where results for this component come back.
				CordovaFileUtil.copyAssetsFileToSDCard(assetsDir, zipName,
						ComAddressUtil.SD_ZIP);
				UnZipFile uzFile = new UnZipFile();
				uzFile.setComName(comName);
				uzFile.setHandler(handler);
				uzFile.setTargetDir(ComAddressUtil.SD_TEMPORARY);
				uzFile.setZipFile(new File(ComAddressUtil.SD_ZIP + zipName));
				CordovaZipUtil.getInstance().addUnZipFile(uzFile);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy clears SD_ZIP, and the failure status call moves on to the next
				// queued zip.
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_ZIP));
				statusChangeForCopyFailed(comName, "拷贝失败");
			}
		}
	}

	private final int COPY_END = 10002;
	private final int COPY_ZIP_FAIL = 10003;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(AppSystem.getInstance().getContext()
			.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COPY_OK:
				String comName = msg.getData().getString("hkComName");
				statusChangeForCopyCompleted(comName);
				break;
			case COPY_FAIL:
				Bundle bundle = msg.getData();
				String comNm = bundle.getString("hkComName");
				String errorMsg = bundle.getString("hkError");
				statusChangeForCopyFailed(comNm, errorMsg);
				break;
			case COPY_END:
				final String cName = msg.getData().getString("hkComName");
				// The folder copy runs on a new thread, and its outcome is posted back to the
				// handler as COPY_OK or COPY_FAIL.
				new Thread(new Runnable() {
					public void run() {
						boolean copyFolder = false;
						File file = new File(ComAddressUtil.SD_TEMPORARY + cName + "/");
						if (file.exists()) {
							String[] list = file.list();
							// An empty unpacked folder leaves copyFolder false and is reported as
							// COPY_FAIL.
							if (list.length > 0) {
								String tempFolder = ComAddressUtil.SD_TEMPORARY;
								// For www and cordova the source is their own subfolder inside the
								// temporary directory. Other components pass the temporary root,
								// with the name as the third argument.
								if (cName.equals("www")
										|| cName.equals("cordova")) {
									tempFolder += cName + "/";
								}
								copyFolder = CordovaFileUtil.copyFile(tempFolder,
										ComAddressUtil.SD_FORMAL, cName);
							}
						}
						// The temporary directory is removed whatever the outcome, so the next zip
						// unpacks into an empty one.
						CordovaFileUtil.deleteFiles(new File(
								ComAddressUtil.SD_TEMPORARY));
						Bundle bundle = new Bundle();
						bundle.putString("hkComName", cName);
						Message msg = new Message();
						if (copyFolder) {
							msg.what = COPY_OK;
						} else {
							bundle.putString("hkError", "拷贝失败");
							msg.what = COPY_FAIL;
						}
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
				}).start();
				break;
			case COPY_ZIP_FAIL:
				Bundle bundleZipFail = msg.getData();
				String comNameFail = bundleZipFail.getString("hkComName");
				String errorMsgZipFail = bundleZipFail.getString("hkError");
				statusChangeForCopyFailed(comNameFail, errorMsgZipFail);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs a VersionTask with VersionServiceImplOA. A successful response is saved as update info
	 * for www, and a failure is ignored.
	 */
	private void getOAUpdateInfo() {
		IVersionService vService = new VersionServiceImplOA();
		IVersionCallBack callBack = new IVersionCallBack() {

			@Override
			public void success(String versionRep) {
				VersionManager.getInstance().saveUpdateInfo(
						"www", versionRep);
			}

			@Override
			public void fail(String errorMessage) {
			}
		};
		VersionTask versionTask = new VersionTask(vService, callBack);
		JHTaskExecutor.getInstance().addTask(versionTask);
	}

	/** 开始拷贝时改变状态 */
	private void statusChangeForCopyStart(String comName) {
		CopyStatusManager.getInstance().saveComCopyStatus(comName, 1);
	}

	/** 开始全部拷贝时改变状态 */
	private void statusChangeForCopyAllStart() {
		CopyStatusManager.getInstance().saveAllComCopyStatus(1);
	}

	/** 拷贝完成时改变状态 */
	private void statusChangeForCopyCompleted(String comName) {
		// After a copy, www stays marked as needing an update, records the local version when one
		// is found and asks the server for update info. Every other component is marked up to
		// date.
		if (comName.equals("www")) {
			VersionManager.getInstance().setNeedUpdate(comName, true);
			String lVersion = CordovaVersionUtil
					.getLocalVersion(ComAddressUtil.SD_FORMAL);
			if (!TextUtils.isEmpty(lVersion)) {
				VersionManager.getInstance().saveVersion(comName, lVersion);
			}
			getOAUpdateInfo();
		} else {
			VersionManager.getInstance().setNeedUpdate(comName, false);
		}
		// Status values used here: 1 for started, 2 for completed, 0 for failed.
		CopyStatusManager.getInstance().saveComCopyStatus(comName, 2);
		ComFilesCopyControl.getInstance().notifySuccess(comName, false);
		execCopy();
	}

	/** 全部拷贝完成时改变状态 */
	private void statusChangeForCopyAllCompleted() {
		CopyStatusManager.getInstance().saveAllComCopyStatus(2);
		// Storing the current app version lets a later run skip components whose files are
		// present.
		CopyStatusManager.getInstance().saveCopyAPPVersion(AppSystem.getInstance().getVersionCode());
		ComFilesCopyControl.getInstance().notifyAllSuccess();
	}

	/** 拷贝失败时改变状态 */
	private void statusChangeForCopyFailed(String comName, String errorMsg) {
		CopyStatusManager.getInstance().saveComCopyStatus(comName, 0);
		ComFilesCopyControl.getInstance().notifyFail(comName, errorMsg, false);
		// A failure also advances the queue, so one bad zip does not stop the rest.
		execCopy();
	}
}
