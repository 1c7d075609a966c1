/*
 * Gives access to the application context held by AppSystem.
 */
package com.jh.qgp.utils;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

public class DataUtils {

	public static Context getAppSystemContext() {
		return AppSystem.getInstance().getContext();
	}
}
