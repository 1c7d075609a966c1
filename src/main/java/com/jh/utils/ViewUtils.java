/*
 * Reads the current screen width and height in pixels from the context's display metrics.
 */
package com.jh.utils;

import android.content.Context;

public class ViewUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
