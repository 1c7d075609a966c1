/*
 * Shows a plain alert with the no-new-version text; its OK button has no listener, so it only
 * dismisses.
 */
package com.pelmedor.cordova.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.pelmedor.cordova.R;

/**
 * 已是最新版本的提示
 */
public class NoNewVersionPrompt {
	public static void dialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.no_new_version)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
