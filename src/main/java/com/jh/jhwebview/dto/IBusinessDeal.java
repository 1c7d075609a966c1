/*
 * Handlers receive the whole request JSON and the page's current URL.
 */
package com.jh.jhwebview.dto;

import android.app.Activity;

/**
 * H5通过网页桥发来的业务请求的处理者
 */
public interface IBusinessDeal {
	void onStart(Activity context, String strJson, String urlTag);

	void onBack();

	void onDestory();
}
