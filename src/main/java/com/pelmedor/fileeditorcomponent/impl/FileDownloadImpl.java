/*
 * Starts the file edit flow by packing every argument into a Bundle under the public key
 * constants. It then shows a FileInstructionManager with that Bundle, tagged with the class's
 * simple name. Nothing else happens here; what follows is driven from FileInstructionManager.
 */
package com.pelmedor.fileeditorcomponent.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelmedor.fileeditorcomponent.officecontroller.FileInstructionManager;

/**
 * 文件编辑组件入口：下载文件，用 Office 打开编辑，保存后上传。
 */
public class FileDownloadImpl {
	/**
	 * Keys under which startFileEdit stores its arguments; code reading the Bundle must use the
	 * same names.
	 */
	public static final String FILEURL = "fileUrl";
	public static final String FILEID = "fileId";
	public static final String UPLOADURL = "uploadUrl";
	public static final String STATE = "state";
	public static final String APKURL = "apkUrl";
	public static final String ISREVISEMODE = "isReviseMode";
	public static final String ISREADONLY = "isReadOnly";

	/**
	 * @param fileUrl 文件地址，其 fileName 参数给出扩展名
	 * @param uploadUrl 保存后上传的地址
	 */
	public void startFileEdit(FragmentActivity activity, String fileUrl, String fileId, String uploadUrl,
			String state, String apkUrl, int isReviseMode, int isReadOnly) {
		Bundle args = new Bundle();
		args.putString(FILEURL, fileUrl);
		args.putString(FILEID, fileId);
		args.putString(UPLOADURL, uploadUrl);
		args.putString(STATE, state);
		args.putString(APKURL, apkUrl);
		// The two modes travel as ints; FileOpenDto treats an isReadOnly of 1 as read-only.
		args.putInt(ISREVISEMODE, isReviseMode);
		args.putInt(ISREADONLY, isReadOnly);
		FileInstructionManager dialog = new FileInstructionManager();
		dialog.setArguments(args);
		dialog.show(activity.getSupportFragmentManager(), FileInstructionManager.class.getSimpleName());
	}
}
