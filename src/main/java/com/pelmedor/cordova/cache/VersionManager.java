/*
 * Stores the version, update flag and update info for each component in the private
 * jhcordovaversion preferences file, using a fixed prefix joined with the component name as each
 * key. Every getInstance call builds a new object over the same file.
 */
package com.pelmedor.cordova.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * 保存组件的版本号、是否需要更新、服务器的更新信息
 */
public class VersionManager {
	private static final String FILE_VERSION = "jhcordovaversion";
	private static final String KEY_VERSION = "version";
	private static final String KEY_NEEDUPDATE = "needUpdate";
	private static final String KEY_UPDATEINFO = "updateInfo";

	private SharedPreferences sp;

	private VersionManager() {
		sp = AppSystem.getInstance().getContext()
				.getSharedPreferences(FILE_VERSION, Context.MODE_PRIVATE);
	}

	/** 偏好由应用上下文缓存，每次取用当前应用的 */
	public static VersionManager getInstance() {
		return new VersionManager();
	}

	public String getVersion(String comName) {
		// Keys join prefix and name with no separator, e.g. component news is stored under
		// versionnews; a missing entry returns null.
		return sp.getString(KEY_VERSION + comName, null);
	}

	public void saveVersion(String comName, String version) {
		// commit writes synchronously and blocks until the write finishes.
		sp.edit().putString(KEY_VERSION + comName, version).commit();
	}

	public void setNeedUpdate(String comName, boolean needUpdate) {
		sp.edit().putBoolean(KEY_NEEDUPDATE + comName, needUpdate).commit();
	}

	public String getUpdateInfo(String comName) {
		return sp.getString(KEY_UPDATEINFO + comName, null);
	}

	public void saveUpdateInfo(String comName, String info) {
		sp.edit().putString(KEY_UPDATEINFO + comName, info).commit();
	}
}
