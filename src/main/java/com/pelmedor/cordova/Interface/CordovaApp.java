/*
 * At app start, registers itself as a login listener and queues a ResourcesTask on the shared task
 * executor. On every login and logout it looks for a local clearstore.html page under the app's
 * files directory. If the page is there, it loads it in a new WebView that is never attached to
 * any screen. That WebView has JavaScript, DOM storage and file access switched on, so the page's
 * script can act on shared web data. Cancelling a login does nothing.
 */
package com.pelmedor.cordova.Interface;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.AppInit;
import com.pelmedor.cordova.task.ResourcesTask;

import java.io.File;

public class CordovaApp implements AppInit, LoginCallback {

	@Override
	public void initApp(Application context, String regedId) {
		// The Application context given here is the one the login receiver is bound to. After this
		// call, login and logout reach this object through the callbacks below.
		LoginReceiver.registerCallBack(context, this);

		JHTaskExecutor.getInstance().addTask(ResourcesTask.newInstance());

	}

	/**
	 * 判断文件是否存在
	 * 
	 * @return 存在和不存在
	 */
	private boolean clearFileExist(String url) {
		// A null or empty path counts as absent, without touching the file system.
		if (!TextUtils.isEmpty(url)) {
			File file = new File(url);
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 如果附件存在，那么去加载附件然后清除cookie
	 */
	@SuppressLint("NewApi")
	private void dealCookie() {

		String path = AppSystem.getInstance().getContext().getFilesDir()
				.getAbsoluteFile().getPath();
		String clearLocalUrl = path + "/www/OAPlus/view/login/clearstore.html";
		// 处理当前环境是否已存在该html片段，如果存在，则加载该url进行cookie共享
		if (clearFileExist(clearLocalUrl)) {
			// Adding the current time in milliseconds makes every load a different URL, so the
			// page is fetched again instead of being taken from a cache.
			clearLocalUrl += "?Timestamp=" + System.currentTimeMillis();
			clearLocalUrl = "file://" + clearLocalUrl;
			// 加载附件html进行cookie共享以及清楚操作
			WebView webView = new WebView(
					AppSystem.getInstance().getContext());
			// cookie相关设置
			WebSettings webSettings = webView.getSettings();
			webSettings.setDomStorageEnabled(true);
			webSettings.setAllowFileAccess(true);
			// 不使用缓存
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			// 设置允许执行javaScript脚本
			webView.getSettings().setJavaScriptEnabled(true);

			// 设置是否支持Javascript访问Content Provider的资源。
			webView.getSettings().setAllowContentAccess(true);
			// 允许通过file url加载的Javascript读取本地文件
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			// 设置是否开启应用程序（APP）的缓存功能
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			// 设置此属性，可任意比例缩放。大视图模式
			webView.getSettings().setUseWideViewPort(true);
			// 设置插件(视频和音频)的状态，其settings可以是ON, OFF, ON_DEMAND
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setDomStorageEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient());
			// No reference to this WebView is kept after the call. The page runs in a view that is
			// never shown and is left to finish loading on its own.
			webView.loadUrl(clearLocalUrl);
		}
	}

	@Override
	public void logout(String userid) {
		dealCookie();
	}

	@Override
	public void login(String userid, boolean isFree) {
		dealCookie();
	}

	@Override
	public void loginCancel() {

	}

}
