/*
 * Stores and reads strings in one private SharedPreferences file named at construction. Writes use
 * apply, so getString sees them at once while the write to disk happens in the background.
 */
package com.jh.persistence.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装。
 */
public class PreferencesWrapper {

	private final SharedPreferences mPreferences;

	public PreferencesWrapper(String prefName, Context context) {
		mPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public void saveString(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}
}
