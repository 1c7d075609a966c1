/*
 * Lazily created singleton that hands scanned text with a phone, SMS, mail or map scheme to
 * whatever activity the system offers for viewing it.
 */
package com.jh.zxing.resultmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 处理其他格式的二维码：电话、短信、邮件、地理位置交给系统
 */
public class ResultManager {
	private static final String[] SCHEMES = {"tel:", "smsto:", "sms:", "mailto:", "geo:"};
	private static ResultManager instance;

	public static synchronized ResultManager getInstance() {
		if (instance == null) {
			instance = new ResultManager();
		}
		return instance;
	}

	/** 能处理时打开对应的界面并返回true */
	public boolean parseResult(Activity activity, String result) {
		// Matching is case-insensitive, e.g. TEL:123 matches tel:, but the original text is what
		// goes to Uri.parse.
		String lower = result.toLowerCase();
		for (String scheme : SCHEMES) {
			if (lower.startsWith(scheme)) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		}
		return false;
	}
}
