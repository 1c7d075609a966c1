/*
 * initWebView enables JavaScript and DOM storage and drives the progress bar from page progress.
 * It turns load errors into WebReceivedErrorEvent on EventControler, swaps in full-screen video
 * views and installs Bridge. Bridge takes H5 requests, moves them to the main thread and hands
 * each to the handler registered under the jhwebview component for its businessName.
 */
package com.jh.jhwebview.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebReceivedErrorEvent;
import com.jh.jhwebview.view.JHWebView;
import com.jh.util.GsonUtil;

/**
 * 网页视图的设置：页面进度、出错通知、全屏视频，以及H5业务请求的桥
 */
public class JHWebViewManager {
	/** H5调用的桥对象名：window.JHWebBridge.dealBusiness(json) */
	public static final String BRIDGE_NAME = "JHWebBridge";
	/** 业务名到处理类的注册组件 */
	public static final String COMPONENT = "jhwebview";

	/**
	 * videoLayout must be a ViewGroup because the full-screen view is added to it. jhWebView only
	 * tags error events and gives Bridge its context.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void initWebView(final WebView webView, final View nonVideoLayout, final View videoLayout,
			final JHWebView jhWebView, final ProgressBar progressBar) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				EventControler.getDefault().post(new WebReceivedErrorEvent(jhWebView));
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// The page and the video container are toggled as a pair here and in
				// onHideCustomView, so only one of them is visible at a time.
				nonVideoLayout.setVisibility(View.GONE);
				((ViewGroup) videoLayout).addView(view);
				videoLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHideCustomView() {
				((ViewGroup) videoLayout).removeAllViews();
				videoLayout.setVisibility(View.GONE);
				nonVideoLayout.setVisibility(View.VISIBLE);
			}
		});
		webView.addJavascriptInterface(new Bridge(jhWebView), BRIDGE_NAME);
	}

	/**
	 * H5业务请求：按businessName从注册表取处理者，在主线程执行
	 */
	public static class Bridge {
		private final JHWebView jhWebView;
		private final Handler handler = new Handler(Looper.getMainLooper());

		public Bridge(JHWebView jhWebView) {
			this.jhWebView = jhWebView;
		}

		@JavascriptInterface
		public void dealBusiness(final String json) {
			// WebView calls JavaScript interface methods on a background thread, so the work is
			// posted to the main looper, where handlers can touch views.
			handler.post(new Runnable() {
				@Override
				public void run() {
					deal(json);
				}
			});
		}

		private void deal(String json) {
			WVBusinessDTO dto = GsonUtil.parseMessage(json, WVBusinessDTO.class);
			if (dto == null || TextUtils.isEmpty(dto.getBusinessName())) {
				return;
			}
			Context context = jhWebView.getContext();
			// params is null, so the handler comes from a static getInstance or a no-argument
			// constructor; e.g. businessName X is looked up as impls.X under the jhwebview entry.
			Object impl = ImplerControl.getInstance().getImpl(COMPONENT, dto.getBusinessName(), null);
			// Unregistered names, failed instantiation and a non-Activity context all end
			// silently.
			if (impl instanceof IBusinessDeal && context instanceof Activity) {
				((IBusinessDeal) impl).onStart((Activity) context, json, jhWebView.getCurrentUrl());
			}
		}
	}
}
