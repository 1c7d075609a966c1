/*
 * Callers go ahead with a personal-page action only when checkLogin returns true; on false the
 * login screen is already opening, so they should just stop.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

/**
 * 个人页跳转的基类
 */
public class BaseReflection {

	/** 已登录返回true，否则打开登录 */
	public boolean checkLogin(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			return true;
		}
		LoginActivity.startLogin(context);
		return false;
	}
}
