/*
 * Event carrying the view whose page should be reloaded; the view is fixed at construction.
 */
package com.jh.webviewinterface.event;

import android.view.View;

/**
 * 重新加载当前网页
 */
public class RefrshJHWebEvent {
	/** 要重新加载的网页视图 */
	private final View webView;

	public RefrshJHWebEvent(View webView) {
		this.webView = webView;
	}

	public View getWebView() {
		return webView;
	}
}
