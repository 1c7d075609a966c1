/*
 * Small static helpers for pixel sizes, screen width, image addresses and a check for being
 * scrolled to the top.
 */
package com.jh.live.utils;

import android.content.Context;
import android.view.View;

/**
 * 尺寸与图片地址工具。
 */
public class DisplayUtils {

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
		// + 0.5 = 5px.
		return (int) (dp * density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 本地 http 地址保持不变。
	 */
	public static String urlReplaceHttps(String url) {
		return url;
	}

	/**
	 * 缩略图地址：服务端不支持尺寸参数，按原地址返回。
	 */
	public static String getImageThumbnail(String url, int width, int height) {
		// Width and height do not affect the result; the url comes back unchanged.
		return urlReplaceHttps(url);
	}

	public static boolean isOnTop(View view) {
		return view.getScrollY() == 0;
	}
}
