/*
 * Stores copy state in a private SharedPreferences file: one integer status per component, one
 * integer for all components, and the version string of the copied app. Each save writes a single
 * key and commits it synchronously.
 */
package com.pelmedor.cordova.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存拷贝状态
 *
 */
public class CopyStatusSharPreference {

	private String FILE_STATUS = "jhcordovaupdatestatus";
	private String KEY_STATUS = "comStatus";
	private String KEY_APPVERSION = "appversion";
	private String KEY_ALLSTATUS = "allComStatus";

	private SharedPreferences sp;

	public CopyStatusSharPreference(Context context) {
		sp = context.getSharedPreferences(FILE_STATUS, Context.MODE_PRIVATE);
	}

	// 根据组件名查询拷贝状态，未保存时为-1
	public int getComCopyStatus(String comName) {
		// The key is the prefix joined to comName, e.g. "comStatus" + "www" gives "comStatuswww";
		// a null comName gives "comStatusnull".
		return sp.getInt(KEY_STATUS + comName, -1);
	}

	public void saveComCopyStatus(String comName, int status) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(KEY_STATUS + comName, status);
		// commit() writes to disk before it returns, so a get that follows sees the new value.
		editor.commit();
	}

	// 查询所有组件的拷贝状态，未保存时为0
	public int getAllComCopyStatus() {
		return sp.getInt(KEY_ALLSTATUS, 0);
	}

	public void saveAllComCopyStatus(int status) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(KEY_ALLSTATUS, status);
		editor.commit();
	}

	// 查询拷贝APP的版本号;
	public String getCopyAPPVersion() {
		return sp.getString(KEY_APPVERSION, null);
	}

	public void saveCopyAPPVersion(String version) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_APPVERSION, version);
		editor.commit();
	}
}
