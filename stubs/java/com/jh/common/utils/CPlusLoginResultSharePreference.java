// 替身：CPlus 登录组件保存的登录结果；用户登录时的账号和密码以 "account$password" 存在偏好文件 "CPlusLoginResult"（键 "appSign"）中。
package com.jh.common.utils;

import android.content.Context;

public class CPlusLoginResultSharePreference {
	private static final String NAME = "CPlusLoginResult";
	private static final String KEY = "appSign";
	private final Context context;

	private CPlusLoginResultSharePreference(Context context) {
		this.context = context.getApplicationContext();
	}

	/** 偏好由应用上下文缓存，每次取用当前应用的 */
	public static CPlusLoginResultSharePreference getInstance(Context context) {
		return new CPlusLoginResultSharePreference(context);
	}

	/** "账号$密码"；没有保存时账号和密码为空白，授权服务会拒绝 */
	public String getAppSign() {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, " $ ");
	}

	/** 登录成功时保存"账号$密码" */
	public void saveAppSign(String appSign) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, appSign).commit();
	}
}
