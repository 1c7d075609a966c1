/*
 * Takes a JHWebViewData extra, then on each resume either shows the login view or loads the page
 * once. It listens on EventControler for refresh events aimed at its own web view, and unregisters
 * before the view is destroyed.
 */
package com.jh.jhwebview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.view.JHWebView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordova.activity.JHCordovaActivity;

/**
 * 平台网页视图界面：需要登录的页面在未登录时显示登录提示
 */
public class JHWebViewActivity extends Activity {
	private JHWebView mWebView;
	private String mUrl;
	private boolean mLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jhwebview);
		mWebView = (JHWebView) findViewById(R.id.jhwebview);
		JHWebViewData data = (JHWebViewData) getIntent().getSerializableExtra(JHWebReflection.EXTRA_DATA);
		if (data != null) {
			mUrl = data.getUrl();
			((TextView) findViewById(R.id.jhwebview_title)).setText(data.getTitle());
		}
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a data extra there is no URL and nothing to load.
		if (TextUtils.isEmpty(mUrl)) {
			return;
		}
		// The login state is rechecked on every resume, so returning from a login screen hides the
		// prompt and triggers the first load.
		if (mUrl.contains("needLogin=1") && !ILoginService.getIntance().isUserLogin()) {
			mWebView.showLoginView();
		} else {
			mWebView.hideLoginView();
			if (!mLoaded) {
				mLoaded = true;
				// The rewritten URL is kept, so later retries reuse it.
				mUrl = JHCordovaActivity.dealUrl(this, mUrl);
				mWebView.loadUrl(mUrl);
			}
		}
	}

	/** 本页面的重试：重新加载当前页面 */
	public void onEventMainThread(RefrshJHWebEvent event) {
		// The bus is app-wide, so refresh events for another open page are ignored.
		if (event.getWebView() != mWebView) {
			return;
		}
		String url = mWebView.getCurrentUrl();
		// Falls back to the starting page when nothing is loaded yet or the current entry is a
		// javascript: URL.
		mWebView.loadUrl(TextUtils.isEmpty(url) || url.startsWith("javascript:") ? mUrl : url);
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		mWebView.destroyView();
		super.onDestroy();
	}
}
