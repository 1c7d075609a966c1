/*
 * setTheme does nothing, so the manifest theme stays in effect.
 */
package com.jh.style;

import android.app.Activity;

/**
 * 主题设置：应用只有清单里的一套主题，无需切换。
 */
public class ThemeSetting {

	public static void setTheme(Activity activity) {
	}
}
