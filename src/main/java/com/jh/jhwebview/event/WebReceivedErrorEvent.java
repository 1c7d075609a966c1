/*
 * Posted by JHWebViewManager on a load error; receivers compare the web view to see whether the
 * error is theirs.
 */
package com.jh.jhwebview.event;

import com.jh.jhwebview.view.JHWebView;

/**
 * 网页加载出错
 */
public class WebReceivedErrorEvent {
	/** 出错页面所在的网页视图 */
	private final JHWebView webView;

	public WebReceivedErrorEvent(JHWebView webView) {
		this.webView = webView;
	}

	public JHWebView getWebView() {
		return webView;
	}
}
