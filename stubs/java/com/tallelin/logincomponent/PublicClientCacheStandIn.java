// 替身：CPlus 登录组件的域名缓存（IPublicClientCache）；组织自己的服务器域名存在偏好文件 "PublicClientCache"（键 "domain"）中，用应用默认服务器时为空。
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
