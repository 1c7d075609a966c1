/*
 * Serializable holder of the URL and title used to open a web view; the title can be set only
 * through the two-argument constructor.
 */
package com.jh.webviewinterface.dto;

import java.io.Serializable;

/**
 * 打开平台网页视图的参数
 */
public class JHWebViewData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String title;

	public JHWebViewData() {
	}

	public JHWebViewData(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}
}
