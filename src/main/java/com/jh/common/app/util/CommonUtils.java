/*
 * Small UI helpers: a fixed theme index of 0, and hiding the soft keyboard through the window
 * token of the given view.
 */
package com.jh.common.app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

	/**
	 * 当前主题序号：应用只有一套主题。
	 */
	public static int getThemeIndex(Context context) {
		return 0;
	}

	public static void hideSoftInputFromWindow(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
