/*
 * Callbacks that CordovaFragment forwards from its WebViewClient when a page finishes or fails to
 * load.
 */
package com.pelmedor.cordova.activity;

import android.webkit.WebView;

public interface IWebViewLoadResult {
	void onReceivedError(int errorCode, String description, String failingUrl);

	void onPageFinishedLoading(WebView webView, String url);
}
