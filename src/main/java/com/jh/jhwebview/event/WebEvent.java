/*
 * Carries a JavaScript string for a web page to run.
 */
package com.jh.jhwebview.event;

/**
 * 交给网页执行的js
 */
public class WebEvent {
	private String jsToWeb;

	public WebEvent(String jsToWeb) {
		this.jsToWeb = jsToWeb;
	}

	public String getJsToWeb() {
		return jsToWeb;
	}
}
