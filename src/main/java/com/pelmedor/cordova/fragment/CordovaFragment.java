/*
 * Base fragment that builds a WebView into a title-bar layout and handles loading, back
 * navigation, timeout retry and file edit results. LoadTimeOutImpl is told when a page starts,
 * progresses and finishes; a later TimeOutEvent replaces the loading view with a retry view, and
 * clicking that view reloads the last URL. Subclasses supply the title bar adjustments and a load
 * result handler that receives every finish and error. Event registration runs from onCreate to
 * onDestroy, where the WebView is destroyed.
 */
package com.pelmedor.cordova.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.event.TimeOutEvent;
import com.pelmedor.cordova.serviceImpl.LoadTimeOutImpl;
import com.pelmedor.cordovaInterface.event.CordovaRefreshToFileEditEvent;
import com.pelmedor.fileeditorcomponent.officecontroller.FileInstructionManager;

/**
 * H5页面的基类：标题栏、加载中、超时重试，页面放在appView中
 */
public abstract class CordovaFragment extends Fragment {
	protected WebView appView;
	protected View backButton;
	protected TextView closeTextView;
	protected TextView titleTextView;
	protected View loadLayout;
	protected ViewGroup contentLayout;
	protected String refreshUrl;
	/** 没有传入地址时打开的页面 */
	protected String launchUrl = "file://" + ComAddressUtil.SD_FORMAL + "index.html";

	private View retryView;
	private String currentUrl;
	private final LoadTimeOutImpl loadTimeOut = new LoadTimeOutImpl();

	/** 对标题栏的特殊处理 */
	public abstract void specialUIDeal();

	/** 页面加载结果的处理 */
	public abstract IWebViewLoadResult getWebViewLoadResult();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventControler.getDefault().register(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cordova, container, false);
		backButton = view.findViewById(R.id.cordova_back);
		closeTextView = (TextView) view.findViewById(R.id.cordova_close);
		titleTextView = (TextView) view.findViewById(R.id.cordova_title);
		loadLayout = view.findViewById(R.id.cordova_loading);
		contentLayout = (ViewGroup) view.findViewById(R.id.cordova_content);
		retryView = view.findViewById(R.id.cordova_retry);

		appView = new WebView(getActivity());
		WebSettings settings = appView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		appView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				currentUrl = url;
				loadTimeOut.onPageStarted();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Both finish and error end timeout tracking before the subclass handler runs.
				loadTimeOut.onPageFinished();
				getWebViewLoadResult().onPageFinishedLoading(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				loadTimeOut.onPageFinished();
				getWebViewLoadResult().onReceivedError(errorCode, description, failingUrl);
			}
		});
		appView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				loadTimeOut.onProgressChanged();
			}
		});
		// The WebView is created in code and added here; removeCordovView can take it out again,
		// and loadUrl adds it back.
		contentLayout.addView(appView);

		closeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retryView.setVisibility(View.GONE);
				// Reloads the last URL that started loading, which after a redirect may differ
				// from the one first requested.
				loadUrl(currentUrl);
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		specialUIDeal();
	}

	public void loadUrl(String url) {
		// Calls before onCreateView or after onDestroy, or with an empty URL, do nothing.
		if (appView == null || TextUtils.isEmpty(url)) {
			return;
		}
		if (appView.getParent() == null) {
			contentLayout.addView(appView);
		}
		currentUrl = url;
		retryView.setVisibility(View.GONE);
		// onEventMainThread(TimeOutEvent) reads this visibility to decide whether a load is still
		// in progress.
		loadLayout.setVisibility(View.VISIBLE);
		appView.loadUrl(url);
	}

	/** 移除页面视图，下次loadUrl时重新加入 */
	public void removeCordovView() {
		if (appView != null && appView.getParent() != null) {
			appView.stopLoading();
			loadTimeOut.onPageFinished();
			contentLayout.removeView(appView);
		}
	}

	public void showWebViewTitle(String title) {
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	public boolean isCanBack() {
		return appView != null;
	}

	public void onBackPressed() {
		// Walks back through the page history first, and finishes the activity only when no
		// history is left.
		if (appView != null && appView.canGoBack()) {
			appView.goBack();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/** 页面加载超时：本页面正在加载时显示重试 */
	public void onEventMainThread(TimeOutEvent event) {
		// Only a timeout that arrives while the loading view is visible shows the retry view.
		if (loadLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		if (appView != null) {
			appView.stopLoading();
		}
		loadLayout.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
	}

	/** 文件编辑结束：把上传结果交给页面 */
	public void onEventMainThread(CordovaRefreshToFileEditEvent event) {
		if (appView != null) {
			// Calls the page's getFileEditStatus function, passing the result after conversion by
			// FileInstructionManager.toJsString.
			appView.loadUrl("javascript:getFileEditStatus(" + FileInstructionManager.toJsString(event.getResult()) + ")");
		}
	}

	@Override
	public void onDestroy() {
		EventControler.getDefault().unregister(this);
		// Timeout tracking stops before the WebView is destroyed and the reference is cleared,
		// after which loadUrl returns early.
		loadTimeOut.onPageFinished();
		if (appView != null) {
			appView.destroy();
			appView = null;
		}
		super.onDestroy();
	}
}
