// Stand-in for the CPlus sign-in component's domain cache (IPublicClientCache): the organisation's own
// server domain, kept in the preferences file "PublicClientCache" (key "domain"); empty when the user
// uses the app's default server.
package com.tallelin.logincomponent;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class PublicClientCacheStandIn implements IPublicClientCache {

	@Override
	public String getPublicClientDomainCache() {
		return AppSystem.getInstance().getContext()
				.getSharedPreferences("PublicClientCache", Context.MODE_PRIVATE).getString("domain", "");
	}

	@Override
	public String getDomain() {
		return getPublicClientDomainCache();
	}

	/** 菜单地址中的默认服务地址换成缓存的域名 */
	@Override
	public void domainReplace(Object caChe) {
		String domain = getDomain();
		String defaultDomain = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
		if (!(caChe instanceof JHMenuItem) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(defaultDomain)) {
			return;
		}
		JHMenuItem item = (JHMenuItem) caChe;
		if (item.getURL() != null && item.getURL().startsWith(defaultDomain)) {
			item.setURL(domain + item.getURL().substring(defaultDomain.length()));
		}
	}
}
