/*
 * Opens the user's gold details page in the in-app web view when a user is logged in, and
 * otherwise starts the login screen.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 描述：我的-我的易捷金币
 * 
 */
public class GoToMyYiJieGold {
	
	public void goToMyService(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			// The base comes from the BTPAddress config entry, with the page path and query
			// appended verbatim.
			String gold = AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/MyYJBDetails?jhParams=[userId|sessionId|appId]&jhWebView=1&needLogin=1&os=android";
			JHWebViewData mJHWebViewData = new JHWebViewData(gold, "我的服务");
			JHWebReflection.startJHWebview(context, mJHWebViewData);
		} else {
			LoginActivity.startLogin(context);
		}

	}
}
