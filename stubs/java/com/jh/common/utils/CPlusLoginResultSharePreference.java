// Stand-in for the CPlus sign-in component's stored login result: the account and password the user
// signed in with, kept as "account$password" in the preferences file "CPlusLoginResult" (key "appSign").
package com.jh.common.utils;

import android.content.Context;

public class CPlusLoginResultSharePreference {
	private static CPlusLoginResultSharePreference instance;
	private final Context context;

	private CPlusLoginResultSharePreference(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CPlusLoginResultSharePreference getInstance(Context context) {
		if (instance == null) {
			instance = new CPlusLoginResultSharePreference(context);
		}
		return instance;
	}

	/** "账号$密码"；没有保存时账号和密码为空白，授权服务会拒绝 */
	public String getAppSign() {
		return context.getSharedPreferences("CPlusLoginResult", Context.MODE_PRIVATE).getString("appSign", " $ ");
	}
}
