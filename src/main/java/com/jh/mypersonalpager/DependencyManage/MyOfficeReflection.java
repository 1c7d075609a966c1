/*
 * Provides two entry points, each gated by checkLogin from BaseReflection: gotoOffice opens the
 * office login page, and gotoCockpit opens a dashboard page in the web view. gotoOffice needs a
 * DomainNameWithCookie value read from appId.xml in assets; without one it only shows a
 * not-supported toast.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

/**
 * 我的办公
 * 
 */
public class MyOfficeReflection extends BaseReflection {

	public void gotoOffice(Context context) {
		if (checkLogin(context)) {
			String domin = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
			if (TextUtils.isEmpty(domin)) {
				BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
			} else {
				String url = domin + "OAPlus/view/login/login.html?hideShare=1&jhParams=[appId|appServer]&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect";
				// The local asset copy carries the domain in its serviceUrl parameter, while the
				// remote url is the domain itself followed by the same path.
				String localUrl = "file:///android_asset/www/OAPlus/view/login/login.html?jhParams=[appId|appServer]&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect&serviceUrl=" + domin;
				// With the Cordova component present, the bundled local page is launched and the
				// remote url is passed as a further argument; if no implementation is returned,
				// nothing opens. Here context must be an Activity, or the cast throws
				// ClassCastException. Without the component, the remote url opens in the web view.
				if (Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)) {
					IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
					if (iStartCordovaActivity != null) {
						iStartCordovaActivity.startCordovaActivity((Activity) context, localUrl, "办公", url);
					}
				} else {
					JHWebViewData mJHWebViewData = new JHWebViewData(url, "办公");
					JHWebReflection.startJHWebview(context, mJHWebViewData);
				}
			}
		}

	}

	public void gotoCockpit(Context context) {
		if (checkLogin(context)) {
			// Built from the DSSAddress config entry; unlike gotoOffice, there is no check for an
			// empty base address.
			String url = AddressConfig.getInstance().getAddress("DSSAddress") + "CockpitMobile/index?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1";
			JHWebViewData data = new JHWebViewData(url, "企业驾驶舱");
			JHWebReflection.startJHWebview(context, data);
		}

	}

}
