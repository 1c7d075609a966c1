// Stand-in for the CPlus sign-in component's stored login result: the account and password the user
// signed in with, kept as "account$password" in the preferences file "CPlusLoginResult" (key "appSign").
package com.jh.common.utils;

import android.content.Context;

public class CPlusLoginResultSharePreference {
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
		return context.getSharedPreferences("CPlusLoginResult", Context.MODE_PRIVATE).getString("appSign", " $ ");
	}
}
